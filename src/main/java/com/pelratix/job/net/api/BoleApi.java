/*
 * A single shared instance hands each request to RequestCallback.send with this class and method
 * name, an optional query and key/value pairs.
 */
package com.pelratix.job.net.api;

import com.pelratix.job.service.RequestCallback;

/** A bole's card and profile as a BoleInfo. */
public class BoleApi {
	private static final BoleApi instance = new BoleApi();

	public static BoleApi getInstance() {
		return instance;
	}

	public void requestBoleDetail(String uid, RequestCallback callback) {
		RequestCallback.send("BoleApi", "requestBoleDetail", null, callback, "uid", uid);
	}

	/** A page of boles (BoleInfo rows) passing the filters of the query: region, industry, position, type, kw. */
	public void loadBolePage(String query, RequestCallback callback, int page, int pageSize) {
		// Page number and size go as strings, e.g. page 2 of 20 sends p=2 and size=20.
		RequestCallback.send("BoleApi", "loadBolePage", query, callback, "p", String.valueOf(page), "size", String.valueOf(pageSize));
	}
}
