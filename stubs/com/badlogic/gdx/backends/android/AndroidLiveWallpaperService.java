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

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class AndroidLiveWallpaperService extends WallpaperService {
    /**
     * 1000 / 30 truncates to 33 ms between frames; libgdx's backend renders on its own GL thread
     * at the display's rate.
     */
    private static final long FRAME_MILLIS = 1000 / 30;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ApplicationAdapter listener;
    private boolean created;

    public void onCreateApplication() {
    }

    public void initialize(ApplicationAdapter listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        Gdx.app = new Gdx.App(this);
        Gdx.graphics = new Gdx.Graphics();
        Gdx.input = new Gdx.Input(this);
        Gdx.files = new Gdx.Files(getAssets());
        // Only fields are set here; libgdx's initialize builds its graphics and input backends and
        // a GL surface for the engine.
        Gdx.gl = new GL20();
    }

    @Override
    public Engine onCreateEngine() {
        return new LiveWallpaperEngine();
    }

    @Override
    public void onDestroy() {
        if (created) {
            listener.dispose();
            created = false;
        }
        super.onDestroy();
    }

    class LiveWallpaperEngine extends Engine {
        private boolean visible;
        private final Runnable render = new Runnable() {
            @Override
            public void run() {
                Gdx.graphics.frame();
                listener.render();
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
            Gdx.graphics.setSize(width, height);
            if (!created) {
                listener.create();
                created = true;
            }
            listener.resize(width, height);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (!created || visible == this.visible) {
                return;
            }
            this.visible = visible;
            if (visible) {
                Gdx.input.start();
                listener.resume();
                listener.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
                handler.post(render);
            } else {
                handler.removeCallbacks(render);
                Gdx.input.stop();
                listener.pause();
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
