/*
 * Wraps a typed ResponseTBaseObject and exposes its header and body.
 */
package com.SYREVIA.entity;

import com.SYREVIA.entity.base.ResponseHeaderObject;
import com.SYREVIA.entity.base.ResponseTBaseObject;

public class ResponseTObject<T> {
	/**
	 * Null until setResponse is called; while it is null, both convenience getters return null
	 * instead of failing.
	 */
	ResponseTBaseObject<T> response;

	public T getResBodyTObject() {
		if (response == null)
			return null;
		else
			return response.getBody();
	}

	public ResponseHeaderObject getResHeaderObject() {
		if (response == null)
			return null;
		else
			return response.getHeader();
	}

	public ResponseTBaseObject<T> getResponse() {
		return response;
	}

	public void setResponse(ResponseTBaseObject<T> response) {
		this.response = response;
	}

}
