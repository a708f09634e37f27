/*
 * Singleton whose upload passes the base64 image and its extension to the callback's post under
 * PhotoApi/upload, so one object both sends the request and receives the url.
 */
package com.pelratix.job.api.user.request;

import com.pelratix.job.network.request.ReturnApiResult;

/** The user's photo (/wal/PhotoApi/upload): the image as base64 of its bytes and its type; the answer is its url. */
public class PhotoApi {
	private static final PhotoApi instance = new PhotoApi();

	public static PhotoApi getInstance() {
		return instance;
	}

	public void upload(String base64, String ext, ReturnApiResult<?> cb) { cb.post("PhotoApi", "upload", null, "photo", base64, "ext", ext); }
}
