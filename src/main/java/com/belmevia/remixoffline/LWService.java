/*
 * Runs the live wallpaper as a libGDX service: onCreateApplication builds a RemixWallpaperRenderer
 * and hands it to initialize with a default configuration, while lifecycle callbacks log through
 * logEvent and keep the static isRunning flag in step with the service's lifetime.
 */
package com.belmevia.remixoffline;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.service.wallpaper.WallpaperService;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

public class LWService extends AndroidLiveWallpaperService {

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        logEvent("LWService", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        logEvent("LWService", "onDestroy");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Static so code in the same process can read it without a service reference; true from
     * onCreate until onDestroy.
     */
    public static boolean isRunning = false;
    RemixWallpaperRenderer renderer;

    @Override
    public WallpaperService.Engine onCreateEngine() {
        logEvent("LWService", "onCreateEngine");
        return super.onCreateEngine();
    }

    @Override
    public void onCreateApplication() {
        super.onCreateApplication();
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();

        renderer =  new RemixWallpaperRenderer();
        initialize(renderer, config);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logEvent("LWService", "onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed for memory.
        return Service.START_STICKY;
    }

    public static void logEvent(String tag, String message) {
        System.out.println(tag + "------" + message);
    }

}
