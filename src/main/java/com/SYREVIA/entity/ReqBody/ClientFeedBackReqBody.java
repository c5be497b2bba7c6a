/*
 * Collects one feedback submission. Three code fields and the device model are filled when the
 * object is built, and the caller supplies the mobile number and the content.
 */
package com.SYREVIA.entity.ReqBody;

public class ClientFeedBackReqBody {
	private String feedbackType = "2";
	private String feedbackRoleId = "13";
	private String feedbackChannelId = "8";
	/**
	 * Read from android.os.Build.MODEL at construction, so it names the running device unless the
	 * setter replaces it.
	 */
	private String mobileModel = android.os.Build.MODEL;
	/**
	 * Starts as an empty string, not null, so the field has a value when no email is given.
	 */
	private String email = "";
	private String mobileNumber;
	private String feedbackcontent;
	
	public String getEmail() {
		return email;
	}

	public String getFeedbackChannelId() {
		return feedbackChannelId;
	}

	public String getFeedbackRoleId() {
		return feedbackRoleId;
	}

	public String getFeedbackType() {
		return feedbackType;
	}

	public String getFeedbackcontent() {
		return feedbackcontent;
	}

	public String getMobileModel() {
		return mobileModel;
	}

	public String getMobileNumber() {
		return mobileNumber;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFeedbackChannelId(String feedbackChannelId) {
		this.feedbackChannelId = feedbackChannelId;
	}

	public void setFeedbackRoleId(String feedbackRoleId) {
		this.feedbackRoleId = feedbackRoleId;
	}

	public void setFeedbackType(String feedbackType) {
		this.feedbackType = feedbackType;
	}

	public void setFeedbackcontent(String feedbackcontent) {
		this.feedbackcontent = feedbackcontent;
	}

	public void setMobileModel(String mobileModel) {
		this.mobileModel = mobileModel;
	}

	public void setMobileNumber(String mobileNumber) {
		this.mobileNumber = mobileNumber;
	}

}
