/*
 * Generic response envelope that pairs a status header with a body of the caller's chosen type.
 */
package com.SYREVIA.entity.base;

public class ResponseTBaseObject< T > {
	/**
	 * Created eagerly, so getHeader returns an object even before any data is set, unless
	 * setHeader(null) is called; body stays null until set.
	 */
	private ResponseHeaderObject header = new ResponseHeaderObject();
	private T body;

	public T getBody() {
		return body;
	}

	public ResponseHeaderObject getHeader() {
		return header;
	}

	public void setBody(T body) {
		this.body = body;
	}

	public void setHeader(ResponseHeaderObject header) {
		this.header = header;
	}
}
