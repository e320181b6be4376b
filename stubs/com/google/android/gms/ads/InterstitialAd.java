package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not rebuilt here). Every load
 * succeeds at once; show() behaves as if the user closed the ad straight away.
 */
public class InterstitialAd {
	private AdListener mListener = new AdListener() {
	};
	private boolean mLoaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		mLoaded = true;
		mListener.onAdLoaded();
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	/**
	 * Closes at once here, where the real ad shows full screen until closed.
	 */
	public void show() {
		mLoaded = false;
		mListener.onAdClosed();
	}
}
