/*
 * Stand-in for AdMob (com.google.android.gms.ads), an ad service that is not reached from here.
 * It logs what it does under the tag "AdMob".
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
