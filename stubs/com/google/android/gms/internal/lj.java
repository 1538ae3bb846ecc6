package com.google.android.gms.internal;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Stand-in for the Play services internal chrome client that ll.java extends; it has no custom
 * view to show.
 */
public class lj extends WebChromeClient {

	public lj(lb webView) {
	}

	protected final void a(View view, int requestedOrientation, CustomViewCallback customViewCallback) {
		customViewCallback.onCustomViewHidden();
	}
}
