/*
 * Chrome client for API level 14 and later that forwards the orientation-aware onShowCustomView
 * overload, with all three arguments unchanged, to the a method inherited from lj.
 */
package com.google.android.gms.internal;

import android.annotation.TargetApi;
import android.view.View;
import android.webkit.WebChromeClient;

@if_
@TargetApi(14)
public final class ll extends lj {
    public ll(lb webView) {
        super(webView);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback customViewCallback) {
        a(view, requestedOrientation, customViewCallback);
    }
}
