package com.SYREVIA.entity.hotel;

/**
 * One hotel image, given by its url.
 */
public class HotelImageObject {
	/**
	 * No setter; only the deserialized reply fills the url.
	 */
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}
}
