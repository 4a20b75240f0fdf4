/*
 * Callbacks NativeAd makes: loaded after loadAd, shown after show, closed on every dismissal of
 * its dialog.
 */
package com.belmevia.remixoffline.nativead;

/**
 * Told when the native ad has loaded, when its dialog shows and when that dialog is closed.
 */
public interface NativeAdListener {
	void onAdLoaded();

	void onAdShow();

	void onAdClosed();
}
