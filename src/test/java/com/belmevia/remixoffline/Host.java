/*
 * Sets process-wide state before each test: the length the media player reports for every source,
 * and the remote config values. remote only stages values for a later fetch. activate also fetches
 * with zero cache age and activates them, so the app reads them at once. reset clears both.
 */
package com.belmevia.remixoffline;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.Map;

/** The host's part in the tests: the device's media decoder and the remote-config server. */
class Host {
	static final int SONG_MILLIS = 180_000;

	/** A fresh device: songs of three minutes, and a remote side that serves nothing. */
	static void reset() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SONG_MILLIS, 0));
		remote();
		activate();
	}

	/** The remote side serves these key, value pairs to the next fetch. */
	static void remote(String... keyValues) {
		Map<String, String> values = new HashMap<>();
		// Reads arguments as key, value pairs, so an odd count fails on the missing last value.
		for (int i = 0; i < keyValues.length; i += 2) {
			values.put(keyValues[i], keyValues[i + 1]);
		}
		FirebaseRemoteConfig.getInstance().setRemoteValues(values);
	}

	/** Values fetched and activated on an earlier run: active from the next screen on. */
	static void activate(String... keyValues) {
		remote(keyValues);
		FirebaseRemoteConfig.getInstance().fetch(0L);
		FirebaseRemoteConfig.getInstance().activateFetched();
	}
}
