/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: it serves no ad.
 */
package com.google.android.gms.ads;

/** An ad request with nothing in it. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
