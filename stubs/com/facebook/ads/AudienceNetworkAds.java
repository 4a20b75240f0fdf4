/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not reached
 * from here. It logs what it does under the tag "FacebookAds".
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        Log.d("FacebookAds", "initialize");
    }

    /** The stand-in runs no ads process of its own, so no caller is in one. */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
