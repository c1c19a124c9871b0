package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' ad request: it carries nothing, as no ad server is asked. */
public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
