/*
 * Header for an outgoing request that carries a signature over its own fields. PartParameter sets
 * the service name and a fresh request time. It then builds four "Name=value" strings from
 * version, account id, service name and time, and puts them through Tools.BubbleSort. The result
 * goes to Tools.GetMD5ByArray with a key and "utf-8", and the returned value is stored as
 * digitalSign.
 */
package com.SYREVIA.entity.base;

import com.SYREVIA.util.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RequestHeaderObject {
	private String accountID = "YOUR_ACCOUNT_ID";
	private String version = "20111128102912";
	/**
	 * Null until PartParameter runs, and only as current as the field values at that call.
	 */
	private String digitalSign;
	private String reqTime;
	private String serviceName;

	/**
	 * Call order matters: setAccountID, setVersion or setServiceName must come before this method,
	 * because the signature is built from the field values at this moment. A later setter leaves
	 * digitalSign matching the old values.
	 */
	public void PartParameter(String serviceName){
		
		this.serviceName=serviceName;
		Calendar cal=Calendar.getInstance();
		Date date=cal.getTime(); 
		// A new formatter on each call keeps this method free of shared formatter state; the
		// pattern always yields 23 characters in the JVM's default time zone.
		SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		this.reqTime=df.format(date);
		
		// The time string is put into the signed list exactly as stored in reqTime, so the sent
		// ReqTime and the signed one match.
		String [] rawList={
				"Version="+this.version,
				"AccountID="+this.accountID,
				"ServiceName="+serviceName,
				"ReqTime="+this.reqTime
		};
		// The strings reach the digest in the order BubbleSort returns, not in this literal order.
		String [] sortList=Tools.BubbleSort(rawList);
		digitalSign=Tools.GetMD5ByArray(sortList,"YOUR_SIGN_KEY", "utf-8");
	}
	
	public String getAccountID() {
		return accountID;
	}

	public String getDigitalSign() {
		return digitalSign;
	}

	public String getReqTime() {
		return reqTime;
	}

	public String getServiceName() {
		return serviceName;
	}

	public String getVersion() {
		return version;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	/**
	 * A value set here is sent as is and is overwritten by the next PartParameter call.
	 */
	public void setDigitalSign(String digitalSign) {
		this.digitalSign = digitalSign;
	}

	public void setReqTime(String reqTime) {
		this.reqTime = reqTime;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
