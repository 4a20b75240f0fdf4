/*
 * Stand-in for AdMob (com.google.android.gms.ads), an ad service that is not reached from here.
 * It logs what it does under the tag "AdMob".
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize("smart banner");

    private final String name;

    private AdSize(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
