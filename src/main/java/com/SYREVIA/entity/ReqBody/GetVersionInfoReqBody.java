/*
 * Request body for a version check, sending a version number and a platform type.
 */
package com.SYREVIA.entity.ReqBody;

public class GetVersionInfoReqBody {
	/**
	 * Both values are literals set at construction, and nothing reads them from the running app.
	 */
	private String versionNumber = "3.0.0";
	private String versionType = "android";

	public String getVersionNumber() {
		return versionNumber;
	}
	public String getVersionType() {
		return versionType;
	}
	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}
	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}
	
}
