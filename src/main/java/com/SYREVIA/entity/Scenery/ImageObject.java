package com.SYREVIA.entity.Scenery;

/**
 * One scenery image, given by its path.
 */
public class ImageObject {
	/**
	 * No setter, so only the deserialized reply fills it.
	 */
	private String imagePath;

	public String getImagePath() {
		return imagePath;
	}
}
