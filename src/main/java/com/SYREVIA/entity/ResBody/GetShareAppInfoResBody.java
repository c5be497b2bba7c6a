package com.SYREVIA.entity.ResBody;

/**
 * Share texts for mail, short message and microblog.
 */
public class GetShareAppInfoResBody {
	/**
	 * No setters; all three texts come from the reply.
	 */
	private String email;
	private String message;
	private String microblog;

	public String getEmail() {
		return email;
	}

	public String getMessage() {
		return message;
	}

	public String getMicroblog() {
		return microblog;
	}
}
