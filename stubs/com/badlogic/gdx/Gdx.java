/*
 * Stand-in for the libgdx engine: the engine's services, set up by AndroidLiveWallpaperService on
 * Android's own (SharedPreferences, the screen size, the accelerometer, assets). It draws nothing:
 * a renderer is not rebuilt here.
 */
package com.badlogic.gdx;

import android.content.Context;
import android.content.res.AssetManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

import com.badlogic.gdx.graphics.GL20;

import java.io.IOException;
import java.io.InputStream;

public class Gdx {
    public static App app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static GL20 gl;

    public static class App {
        private final Context context;

        public App(Context context) {
            this.context = context;
        }

        public Preferences getPreferences(String name) {
            return new Preferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }
    }

    public static class Graphics {
        int width, height;
        private long lastFrame;
        private float deltaTime;

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        /** Starts a frame: the time since the last one, at most 1/30 s, as libgdx's scene acts. */
        public void frame() {
            long now = SystemClock.uptimeMillis();
            // The first frame gets 0 s. libgdx's getDeltaTime is uncapped; its Stage.act() applies
            // this 1/30 s cap itself.
            deltaTime = lastFrame == 0 ? 0 : Math.min((now - lastFrame) / 1000f, 1 / 30f);
            lastFrame = now;
        }

        public float getDeltaTime() {
            return deltaTime;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /** The accelerometer, read from the device's sensor while the wallpaper is shown. */
    public static class Input implements SensorEventListener {
        private final SensorManager sensorManager;
        private float x, y;

        public Input(Context context) {
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        }

        public void start() {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }

        public void stop() {
            sensorManager.unregisterListener(this);
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Keeps the raw sensor axes; libgdx's Android input swaps x and y, negating one, on
            // devices whose natural orientation is landscape.
            x = event.values[0];
            y = event.values[1];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public float getAccelerometerX() {
            return x;
        }

        public float getAccelerometerY() {
            return y;
        }
    }

    public static class Files {
        private final AssetManager assets;

        public Files(AssetManager assets) {
            this.assets = assets;
        }

        /** An internal file: one of the app's assets. */
        public FileHandle internal(String path) {
            return new FileHandle(assets, path);
        }
    }

    public static class FileHandle {
        private final AssetManager assets;
        private final String path;

        FileHandle(AssetManager assets, String path) {
            this.assets = assets;
            this.path = path;
        }

        public String name() {
            // Gives the whole path; libgdx's name() gives only the last path element.
            return path;
        }

        public InputStream read() throws IOException {
            // Throws the checked IOException; libgdx's read() throws its unchecked
            // GdxRuntimeException instead.
            return assets.open(path);
        }
    }
}
