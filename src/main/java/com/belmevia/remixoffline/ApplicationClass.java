/*
 * Prepares the process before any screen runs: MultiDex is installed as soon as the base context
 * is attached, and onCreate then starts OneSignal push handling for the whole app.
 */
package com.belmevia.remixoffline;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.onesignal.OneSignal;

public class ApplicationClass extends Application{
	@Override protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		OneSignal.startInit(this)
				.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
				.unsubscribeWhenNotificationsAreDisabled(true)
				.init();
	}
}
