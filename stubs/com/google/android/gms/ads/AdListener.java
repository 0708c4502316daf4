/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it serves no ad.
 */
package com.google.android.gms.ads;

/** Ad event callbacks; the stand-in never calls them. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
