/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not reached
 * from here. It logs what it does under the tag "FacebookAds".
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
