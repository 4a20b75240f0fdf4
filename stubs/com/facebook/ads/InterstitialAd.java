/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not reached
 * from here. It logs what it does under the tag "FacebookAds".
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

/** A full-screen ad: it knows whether it is loaded, and is spent once shown. */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Succeeds at once, synchronously; the real library fetches the ad over the network and
     * reports later.
     */
    public void loadAd() {
        loaded = true;
        Log.d("FacebookAds", "interstitial loaded " + placementId);
        listener.onAdLoaded(this);
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.d("FacebookAds", "interstitial shown " + placementId);
            listener.onInterstitialDisplayed(this);
        }
    }
}
