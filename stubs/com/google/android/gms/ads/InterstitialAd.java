package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads interstitial. There is no ad server: a load fills on the next
 * turn of the main looper, and showing only logs the show and closes the ad again.
 */
public final class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;
	private boolean loading;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	/**
	 * Always fills, on the next main-looper turn, while the library's load can fail.
	 */
	public void loadAd(AdRequest request) {
		loading = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loading = false;
				loaded = true;
				adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isLoading() {
		return loading;
	}

	// shows the ad, which is closed at once
	public void show() {
		Log.i("InterstitialAd", "show " + adUnitId);
		loaded = false;
		adListener.onAdClosed();
	}
}
