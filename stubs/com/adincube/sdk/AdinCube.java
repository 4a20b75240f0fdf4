/*
 * Stand-in for AdinCube (com.adincube.sdk), an ad service that is not reached from here. It logs
 * what it does under the tag "AdinCube".
 */
package com.adincube.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class AdinCube {
    private static final String TAG = "AdinCube";

    public static void setAppKey(String appKey) {
        Log.d(TAG, "app key " + appKey);
    }

    public static class Banner {
        public enum Size {
            BANNER_AUTO
        }

        public static BannerView createView(Context context, Size size) {
            return new BannerView(context, size);
        }

        public static void load(BannerView bannerView) {
            Log.d(TAG, "banner loaded (" + bannerView.size + ")");
        }
    }

    /** A full-screen ad: loaded by init; once shown, the next one is loaded. */
    public static class Interstitial {
        private static boolean loaded;

        public static void init(Activity activity) {
            loaded = true;
            Log.d(TAG, "interstitial loaded");
        }

        public static void show(Activity activity) {
            if (loaded) {
                Log.d(TAG, "interstitial shown");
                Log.d(TAG, "interstitial loaded");
            }
        }
    }
}
