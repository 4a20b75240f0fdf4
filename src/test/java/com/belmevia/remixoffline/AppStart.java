/*
 * Runs the Launch class through JUnit from a plain main method, prints each failure's trace and
 * exits with 0 only on success. Launch first builds the main activity through its full lifecycle
 * and drains the main looper so queued work finishes. It then reads every list row but the last
 * through the adapter and draws the window's decor view into a bitmap. Next it creates the
 * wallpaper service and drives its engine through create, surface, size and visibility calls in
 * the order the system uses. Finally it reads the renderer's stage and tears everything down.
 */
package com.belmevia.remixoffline;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belmevia.remixoffline.particle.ParticleLayer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start (README): opens the app in its host, Robolectric, as the launcher would (the
 * application class, then DJRemixMain through its lifecycle), prints each row the main screen
 * shows and writes its picture to target/main-screen.png; then runs the live wallpaper as the
 * system would and prints its layout. Not one of the tests.
 */
public class AppStart {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Launch.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public static class Launch {
		@Test
		public void start() throws Exception {
			// the device's media decoder: every song three minutes long
			ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
			DJRemixMain main = Robolectric.buildActivity(DJRemixMain.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			ListView list = main.findViewById(R.id.gridView);
			ListAdapter adapter = list.getAdapter();
			// Stops one short of the count because the final adapter entry is the footer, which
			// has no song name or time views.
			for (int i = 0; i < adapter.getCount() - 1; i++) {
				View row = adapter.getView(i, null, list);
				System.out.println((i + 1) + ". " + ((TextView) row.findViewById(R.id.myring_list_name)).getText()
						+ "  " + ((TextView) row.findViewById(R.id.myring_list_time)).getText());
			}
			View screen = main.getWindow().getDecorView();
			// Sized from the decor view, so the picture has the window's own dimensions.
			Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(picture));
			try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
				picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("main screen picture: target/main-screen.png");

			LWService service = Robolectric.setupService(LWService.class);
			WallpaperService.Engine engine = service.onCreateEngine();
			ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder();
			engine.onCreate(holder);
			engine.onSurfaceCreated(holder);
			// Gives the engine a 1080 by 1920 portrait surface, the size the printed line reports.
			engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
			engine.onVisibilityChanged(true);
			// Advances the main looper one second so work posted after the engine turns visible
			// runs before the renderer is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			RemixWallpaperRenderer renderer = service.renderer;
			// The stage's first actor is read as the background, and the second is tested for
			// being the particle layer.
			Actor background = renderer.stage.getActors().get(0);
			System.out.println("wallpaper 1080x1920: background " + renderer.texture.getFileName()
					+ " " + renderer.texture.getWidth() + "x" + renderer.texture.getHeight()
					+ ", actor size " + background.getWidth() + "x" + background.getHeight()
					+ " at (" + background.getX() + ", " + background.getY() + ")"
					+ ", particles " + (renderer.stage.getActors().get(1) instanceof ParticleLayer ? "on" : "off"));
			// Hides the engine, then destroys it before the service, in the order the system tears
			// them down.
			engine.onVisibilityChanged(false);
			engine.onDestroy();
			service.onDestroy();
		}
	}
}
