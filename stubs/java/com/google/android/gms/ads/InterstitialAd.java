/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves. As the SDK does, loadAd
 * returns at once and reports the load later, on the main thread, to the listener set by then;
 * show logs the ad unit instead of showing an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null)
				listener.onAdLoaded();
		});
	}

	public void show() {
		Log.i("InterstitialAd", "show " + adUnitId);
	}
}
