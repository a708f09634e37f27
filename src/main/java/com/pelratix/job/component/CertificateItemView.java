/*
 * Resume row subclass whose setData shows the name line only. The time and extra lines stay
 * hidden, as ResumeItemView created them.
 */
package com.pelratix.job.component;

import android.content.Context;

/**
 * Certificate row: the certificate's name.
 */
public class CertificateItemView extends ResumeItemView {

	public CertificateItemView(Context context) {
		super(context);
	}

	public void setData(String name) {
		show(nameView, name);
	}
}
