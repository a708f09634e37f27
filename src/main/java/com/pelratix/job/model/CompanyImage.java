/*
 * A getter-only pair of image addresses, one for the thumbnail and one for the full image.
 */
package com.pelratix.job.model;

/** One company photo: the small picture shown on the position page and the full one the preview opens. */
public class CompanyImage {
	private String thumbnailUrl, imageUrl;

	public String getThumbnailUrl() { return thumbnailUrl; }
	public String getImageUrl() { return imageUrl; }
}
