package com.pelratix.job.service.general;

import com.pelratix.job.service.RequestCallback;

/** Positions of the older program: details, pages of a company's or bole's positions, applying and favourites. */
public class PositionApi {
	private static final PositionApi instance = new PositionApi();

	public static PositionApi getInstance() {
		return instance;
	}

	/** One position as a PositionInfo (with this user's apply, favourite, follow and entrust state). */
	public void loadByPositionId(String positionId, RequestCallback callback) {
		RequestCallback.send("PositionApi", "loadByPositionId", null, callback, "positionId", positionId);
	}

	/** A page of online positions as Position rows; query holds the filters, e.g. "&cid=3" or "&hr_uid=2". */
	public void loadPositionPage(String query, RequestCallback callback, int page, int pageSize) {
		RequestCallback.send("PositionApi", "loadPositionPage", query, callback, "p", String.valueOf(page), "size", String.valueOf(pageSize));
	}

	public void applyForPosition(String positionId, RequestCallback callback) {
		RequestCallback.send("PositionApi", "applyForPosition", null, callback, "positionId", positionId);
	}

	/** Applies through the bole: the bole receives this user's resume. */
	public void applyDirectly(String boleUid, RequestCallback callback) {
		RequestCallback.send("PositionApi", "applyDirectly", null, callback, "uid", boleUid);
	}

	public void entrustResume(String boleUid, RequestCallback callback) {
		RequestCallback.send("PositionApi", "entrustResume", null, callback, "uid", boleUid);
	}

	/** Answers 1 when the position is among this user's favourites, else 0. */
	public void queryCollectStatus(String positionId, RequestCallback callback) {
		RequestCallback.send("PositionApi", "queryCollectStatus", null, callback, "positionId", positionId);
	}

	/** Adds the position to the favourites, or takes it out; answers the new state (1 or 0). */
	public void collect(String positionId, RequestCallback callback) {
		RequestCallback.send("PositionApi", "collect", null, callback, "positionId", positionId);
	}
}
