package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads listener: a() is called when an ad is closed, b() when one is
 * loaded.
 */
public abstract class AdListener {

	public void a() {
	}

	public void b() {
	}
}
