package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' banner AdView (an ad service, not rebuilt here): a loaded
 * request shows a plain placeholder banner, one solid colour.
 */
public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Nothing is fetched here. The real banner loads an ad asynchronously.
	 */
	public void loadAd(AdRequest request) {
		setBackgroundColor(Color.rgb(0xFF, 0xB3, 0x00));
	}
}
