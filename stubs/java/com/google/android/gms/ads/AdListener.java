/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: hears of an ad's load. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
