package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request (no ad service is built here): a request carries
 * nothing the stand-in ad views need.
 */
public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static final class Builder {

		/**
		 * Ignores the id, unlike the library's builder.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
