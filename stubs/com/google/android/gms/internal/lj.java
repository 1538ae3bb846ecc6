package com.google.android.gms.internal;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Stand-in for the Play services internal chrome client that ll.java extends; it keeps the web
 * view and has no custom view to show.
 */
public class lj extends WebChromeClient {

	protected final lb webView;

	public lj(lb webView) {
		this.webView = webView;
	}

	protected final void a(View view, int requestedOrientation, CustomViewCallback customViewCallback) {
		customViewCallback.onCustomViewHidden();
	}
}
