/*
 * Small helpers for the resume preview: a test for blank text, and intents that hand a phone
 * number or mail address to other apps.
 */
package com.pelratix.screen.resume.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Dialling and mailing a candidate from the resume preview. */
class AppUtil {
	static boolean isBlankString(String s) {
		// Null, empty and whitespace-only strings all count as blank.
		return s == null || s.trim().length() == 0;
	}

	static void callPhone(Context context, String phone) {
		// ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
		// call.
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}

	static void startSendEmail(Context context, String email) {
		// SENDTO with a mailto uri is handled only by mail apps.
		context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
	}
}
