/*
 * Checked exception for business failures that keeps its message in a separate errMessage field,
 * which can be read or replaced apart from the standard message.
 */
package com.SYREVIA.exception;

/**
 * 业务逻辑异常基类
 */
public class BizException extends Exception {
	
	private static final long serialVersionUID = -7294511800719769763L;
	private String errMessage;
	
	public BizException(){
		super();
	}
	
	public BizException(String message) {
		super(message);
		errMessage=message;
	}

	public BizException(String msg, Throwable cause) {
		super(msg, cause);
		errMessage=msg;
	}

	/**
	 * Only the cause is stored here, so errMessage stays null.
	 */
	public BizException(Throwable cause) {
		super(cause);
	}

	public String getErrMessage() {
		return errMessage;
	}

	public void setErrMessage(String errMessage) {
		this.errMessage = errMessage;
	}
    
	
}
