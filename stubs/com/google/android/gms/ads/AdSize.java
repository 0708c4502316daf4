/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it serves no ad.
 */
package com.google.android.gms.ads;

/** Banner size; only the one size the app asks for. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
