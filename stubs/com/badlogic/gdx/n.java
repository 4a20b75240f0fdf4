/*
 * Stand-in for the libgdx engine, under the names this app's code calls it by: preferences, read
 * from Android's SharedPreferences.
 */
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class n {
    private final SharedPreferences preferences;

    public n(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean a(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int a(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
