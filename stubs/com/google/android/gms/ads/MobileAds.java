/*
 * Stand-in for AdMob (com.google.android.gms.ads), an ad service that is not reached from here.
 * It logs what it does under the tag "AdMob".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    /**
     * Only logs; AdMob starts its SDK.
     */
    public static void initialize(Context context, String appId) {
        Log.d("AdMob", "initialize " + appId);
    }
}
