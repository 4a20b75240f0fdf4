/*
 * Stand-in for AdMob (com.google.android.gms.ads), an ad service that is not reached from here.
 * It logs what it does under the tag "AdMob".
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
