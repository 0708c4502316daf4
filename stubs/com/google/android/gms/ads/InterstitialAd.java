/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads, so its listener is never called and show does nothing. */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * SDK throws here without unit ID.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void show() {
    }
}
