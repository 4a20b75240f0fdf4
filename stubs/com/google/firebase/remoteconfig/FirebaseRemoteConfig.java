/*
 * Stand-in for Firebase Remote Config, whose server can't be had here. Values come from the
 * defaults file, or from the stand-in's remote side once fetched and activated; the remote side
 * holds no values unless a test sets them with setRemoteValues.
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final Map<String, String> remote = new HashMap<>();
    private Map<String, String> fetched;
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Stored but never read, so developer mode changes nothing here, unlike the real library,
     * where it lifts fetch throttling.
     */
    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    /**
     * Reads a defaults file, {@code <defaultsMap><entry><key/><value/></entry>...}, from the
     * resources of the running application (the real library is handed it at start-up).
     */
    public void setDefaults(int resourceId) {
        XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId);
        try {
            String tag = null, key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText());
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Unreadable defaults resource " + resourceId, e);
        } finally {
            parser.close();
        }
    }

    /** The activated value of the key, else its default, else "". */
    public String getString(String key) {
        if (active.containsKey(key)) {
            return active.get(key);
        }
        return defaults.containsKey(key) ? defaults.get(key) : "";
    }

    /** Fetches the remote side's values; they take effect once activated. */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        // Copies the remote side at once and ignores cacheExpirationSeconds; the real library
        // fetches over the network, throttles repeated fetches and serves cached values until they
        // expire.
        fetched = new HashMap<>(remote);
        return Tasks.forResult(null);
    }

    /** Makes the last fetched values the active ones; false when nothing was fetched since. */
    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active.clear();
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    /** Sets what the remote side serves to the next fetch. */
    public void setRemoteValues(Map<String, String> values) {
        remote.clear();
        remote.putAll(values);
    }
}
