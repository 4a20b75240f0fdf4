/*
 * Stand-in for the libgdx engine: preferences, read from Android's SharedPreferences.
 */
package com.badlogic.gdx;

import android.content.SharedPreferences;

/**
 * A class wrapping SharedPreferences in this stub, unlike libgdx, where Preferences is an
 * interface.
 */
public class Preferences {
    private final SharedPreferences preferences;

    public Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInteger(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
