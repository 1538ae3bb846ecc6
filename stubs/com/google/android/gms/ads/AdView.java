package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads banner: a loaded ad is a plain grey band with a word.
 */
public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Fills at once with fixed text, while the library loads ads asynchronously.
	 */
	public void loadAd(AdRequest request) {
		setText("广告");
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	public void destroy() {
		setVisibility(View.GONE);
	}
}
