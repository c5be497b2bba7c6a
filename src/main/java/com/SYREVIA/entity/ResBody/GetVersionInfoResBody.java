/*
 * Holds version information as five strings, a version number, download address, prompt text and
 * two flag values, all unchecked and null until set.
 */
package com.SYREVIA.entity.ResBody;

public class GetVersionInfoResBody {
	private String versionNumber;
	private String downloadUrl;
	private String prompt;
	/**
	 * Flags are strings, not booleans, so callers compare text; no set of allowed values is
	 * enforced here.
	 */
	private String mustUpgrade;
	private String isLatestVersion;
	
	
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public String getIsLatestVersion() {
		return isLatestVersion;
	}
	public String getMustUpgrade() {
		return mustUpgrade;
	}
	public String getPrompt() {
		return prompt;
	}
	public String getVersionNumber() {
		return versionNumber;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public void setIsLatestVersion(String isLatestVersion) {
		this.isLatestVersion = isLatestVersion;
	}
	public void setMustUpgrade(String mustUpgrade) {
		this.mustUpgrade = mustUpgrade;
	}
	public void setPrompt(String prompt) {
		this.prompt = prompt;
	}
	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}
	
	
}
