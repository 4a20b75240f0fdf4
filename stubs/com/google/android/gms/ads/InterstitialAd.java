/*
 * Stand-in for AdMob (com.google.android.gms.ads), an ad service that is not reached from here.
 * It logs what it does under the tag "AdMob".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/** A full-screen ad: it knows whether it is loaded, and is spent once shown. */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Succeeds at once even without a unit id; AdMob throws then and otherwise loads
     * asynchronously.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
        Log.d("AdMob", "interstitial loaded " + adUnitId);
        adListener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.d("AdMob", "interstitial shown " + adUnitId);
            adListener.onAdOpened();
        }
    }
}
