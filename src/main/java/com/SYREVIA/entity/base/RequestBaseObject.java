/*
 * Builds the outgoing request envelope as a header object plus a raw body map. The constructor
 * seeds the body with a "clientInfo" entry, and callers add their own entries before calling
 * PartParameter to stamp and sign the header.
 */
package com.SYREVIA.entity.base;

import java.util.HashMap;
import java.util.Map;

public class RequestBaseObject {
	private RequestHeaderObject header = new RequestHeaderObject();
	private Map body = new HashMap();
	public RequestBaseObject(){
		
		ClientInfoObject clientinfo = new ClientInfoObject ();
		// Every request body starts with this entry, so callers do not add client details
		// themselves.
		body.put("clientInfo", clientinfo);
	}
	
	/**
	 * Delegates straight to the header, which records the service name, time and signature.
	 */
	public void PartParameter(String serviceName){

		header.PartParameter(serviceName);
	}
	
	public void  appendMaptoBody(Map newbody){
		
		// putAll overwrites keys already present, so a caller map holding "clientInfo" replaces
		// the default entry.
		body.putAll(newbody);
	}
	
	public Map getBody() {
		return body;
	}

	public RequestHeaderObject getHeader() {
		return header;
	}

	/**
	 * Replaces the whole map, which drops the "clientInfo" entry the constructor added.
	 */
	public void setBody(Map body) {
		this.body = body;
	}

	public void setHeader(RequestHeaderObject header) {
		this.header = header;
	}
}
