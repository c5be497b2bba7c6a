/*
 * Wraps one RequestBaseObject and forwards the action name and the body map to it.
 */
package com.SYREVIA.entity;

import com.SYREVIA.entity.base.RequestBaseObject;

import java.util.Map;

public class RequestObject {

	/**
	 * Created with the wrapper, so the forwarding calls work before setRequest; setRequest
	 * replaces it.
	 */
	RequestBaseObject request=new RequestBaseObject();
	


	
	public void PartParameter(String actionName){
		request.PartParameter(actionName);
	}
	
	public void appendMaptoBody(Map params){
		request.appendMaptoBody(params);
	}

	public RequestBaseObject getRequest() {
		return request;
	}

	public void setRequest(RequestBaseObject request) {
		this.request = request;
	}



	
	
 
}
