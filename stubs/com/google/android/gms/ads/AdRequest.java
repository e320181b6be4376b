package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest (an ad service, not rebuilt here): the stand-in ads
 * load the same for every request, test device or not.
 */
public class AdRequest {

	public static class Builder {

		/**
		 * The id is ignored here, while the real builder records the device.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
