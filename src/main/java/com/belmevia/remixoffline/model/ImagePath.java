/*
 * Holds one asset file name, set once at construction and read back unchanged.
 */
package com.belmevia.remixoffline.model;

/**
 * The file name of a background picture under the app's assets.
 */
public class ImagePath {
	private final String fileName;

	public ImagePath(String fileName) {
		this.fileName = fileName;
	}

	public String getFileName() {
		return fileName;
	}
}
