/*
 * Holds the status part of a service response, and getMessage reduces the three fields to one
 * result string.
 */
package com.SYREVIA.entity.base;

public class ResponseHeaderObject {
	private String rspCode;
	private String rspDesc;
	private String rspType;

	/**
	 * Returns "0" only when rspType is "0" and rspCode is "0000"; with rspType "0" and rspCode
	 * "1001" it returns rspDesc, which may be null. Calling equals on the literals keeps null
	 * fields from throwing.
	 */
	public String getMessage(){
		
		return "0".equals(this.rspType) && "0000".equals(this.rspCode) ? "0" : this.rspDesc;
	}
	
	public String getRspCode() {
		return rspCode;
	}

	public String getRspDesc() {
		return rspDesc;
	}

	public String getRspType() {
		return rspType;
	}

	public void setRspCode(String rspCode) {
		this.rspCode = rspCode;
	}

	public void setRspDesc(String rspDesc) {
		this.rspDesc = rspDesc;
	}

	public void setRspType(String rspType) {
		this.rspType = rspType;
	}
	
}
