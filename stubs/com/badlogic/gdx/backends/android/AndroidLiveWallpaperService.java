/*
 * Stand-in for the libgdx engine: the Android live-wallpaper backend. Its engine runs the
 * application listener's life on Android's own services: onCreateApplication() once, then create,
 * resize on each surface change, resume and resize again when shown, render on the main thread
 * while visible, pause when hidden and dispose when the service ends. It draws nothing: a
 * renderer is not rebuilt here.
 */
package com.badlogic.gdx.backends.android;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.badlogic.gdx.b_2;
import com.badlogic.gdx.g_2;

public class AndroidLiveWallpaperService extends WallpaperService {
    private static final long FRAME_MILLIS = 1000 / 30;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private b_2 listener;
    private boolean created;

    public void onCreateApplication() {
    }

    public void initialize(b_2 listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        g_2.a = new g_2.App(this);
        g_2.b = new g_2.Graphics();
        g_2.d = new g_2.Input(this);
        g_2.e = new g_2.Files(getAssets());
        g_2.g = new g_2.GL();
    }

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine();
    }

    @Override
    public void onDestroy() {
        if (created) {
            listener.e();
            created = false;
        }
        super.onDestroy();
    }

    class LiveWallpaperEngine extends Engine {
        private boolean visible;
        private final Runnable render = new Runnable() {
            @Override
            public void run() {
                g_2.b.frame();
                listener.b();
                handler.postDelayed(this, FRAME_MILLIS);
            }
        };

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            if (listener == null) {
                onCreateApplication();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            g_2.b.setSize(width, height);
            if (!created) {
                listener.a();
                created = true;
            }
            listener.a(width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (!created || visible == this.visible) {
                return;
            }
            this.visible = visible;
            if (visible) {
                g_2.d.start();
                listener.d();
                listener.a(g_2.b.b(), g_2.b.c());
                handler.post(render);
            } else {
                handler.removeCallbacks(render);
                g_2.d.stop();
                listener.c();
            }
        }

        @Override
        public void onDestroy() {
            if (visible) {
                onVisibilityChanged(false);
            }
            super.onDestroy();
        }
    }
}
