/*
 * Stand-in for the AdMob ad request (ad service, not rebuilt here): built with
 * new AdRequest.Builder().build() and handed to AdView.loadAd, which ignores it.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
