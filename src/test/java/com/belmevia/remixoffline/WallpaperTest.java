/*
 * Drives the live wallpaper through Robolectric the way the system would, then reads the
 * renderer's stage to check the background layout, the tilt movement and the particles. start()
 * creates the LWService, its engine and its surface, and makes it visible. Settings go into
 * SharedPreferences and DJRemixWallpaper.wallpaperName either before start() or before
 * showAgain(); the tests expect the hide-and-show to make the renderer pick the new values up.
 * stop() tears down only a started service and checks that LWService.isRunning is cleared. The
 * last two tests start no wallpaper: they check the application class and the manifest's widget
 * receiver.
 */
package com.belmevia.remixoffline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.widget.ImageView;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.belmevia.remixoffline.particle.ParticleLayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	final Context app = RuntimeEnvironment.getApplication();
	final ShadowSurfaceView.FakeSurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder();
	LWService service;
	WallpaperService.Engine engine;
	/**
	 * Taken only after the whole start-up sequence, so it is the renderer the engine drives.
	 */
	RemixWallpaperRenderer renderer;

	/** The system starts the wallpaper at that size and shows it. */
	void start(int width, int height) {
		service = Robolectric.setupService(LWService.class);
		engine = service.onCreateEngine();
		// Order matters: onCreate runs onCreateApplication once, the first onSurfaceChanged calls
		// create and then resize, and only a created wallpaper reacts to
		// onVisibilityChanged(true), which starts the sensor, resumes and posts the render loop.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
		engine.onVisibilityChanged(true);
		renderer = service.renderer;
	}

	void showAgain() {
		// Hiding pauses the renderer and stops the sensor; showing resumes it and resizes it to
		// the stored surface size, which is when the tests expect changed settings to take effect.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
	}

	Actor background() {
		// The tests treat the stage's first actor as the background.
		return renderer.stage.getActors().get(0);
	}

	void setting(String key, boolean value) {
		// commit() writes at once, so the next start() or showAgain() sees the value.
		app.getSharedPreferences("", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	@After
	public void stop() {
		// Tests that never call start() leave service null and skip teardown.
		if (service != null) {
			// Engine first: its onDestroy hides a visible wallpaper, pausing the renderer, before
			// the service disposes it.
			engine.onDestroy();
			service.onDestroy();
			// The static flag outlives the service object, so each started test checks that it is
			// cleared.
			assertFalse(LWService.isRunning);
		}
	}

	@Test
	public void laysTheChosenBackgroundOutForPortraitAndLandscape() {
		// Set before start() so that the first texture loaded uses it.
		DJRemixWallpaper.wallpaperName = "bg5.jpg";
		start(1080, 1920);
		assertTrue(LWService.isRunning);
		assertEquals("bg5.jpg", renderer.texture.getFileName());
		// 360 x 640 is the asset's own size; the actor checked next is stretched to the 1080 x
		// 1920 screen.
		assertEquals(360, renderer.texture.getWidth());
		assertEquals(640, renderer.texture.getHeight());
		assertEquals(1080, background().getWidth(), 0);
		assertEquals(1920, background().getHeight(), 0);
		assertEquals(0, background().getRotation(), 0);

		// Turning to 1920 x 1080 keeps the picture portrait-sized, 1080 wide and 1920 high, and
		// rotates it 90 degrees; its origin x, 960, is half the new screen width.
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1920, 1080);
		assertEquals(90, background().getRotation(), 0);
		assertEquals(960, background().getOriginX(), 0);
		assertEquals(1080, background().getWidth(), 0);
		assertEquals(1920, background().getHeight(), 0);

		DJRemixWallpaper.wallpaperName = "bg11.jpg";
		// The new name takes effect on the next show, without a new start().
		showAgain();
		assertEquals("bg11.jpg", renderer.texture.getFileName());
	}

	@Test
	public void aMovingBackgroundFollowsTheTilt() {
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Registered so that getDefaultSensor finds an accelerometer when the wallpaper is shown;
		// without it no listener is registered and no tilt ever arrives.
		shadowOf(sensors).addSensor(accelerometer);
		setting("isBgMoveS", true);
		start(1080, 1920);
		// With movement on, the background is enlarged to 1920 * 1.27 = 2438.4 high, which leaves
		// room to slide.
		assertEquals(1920 * 1.27f, background().getHeight(), 0.01f);
		// The enlarged background starts centred: offsetX is minus half of its overflow past the
		// 1080 screen width.
		float offsetX = -(background().getWidth() - 1080) / 2;
		assertEquals(offsetX, background().getX(), 0.01f);

		// The input keeps only values[0] and values[1], so only x = 5 matters here.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{5, 0, 9.8f}).build());
		PlayerScreenTest.idle(3000);
		// The expected shift is 1080 * 0.1 / 10 * 5 = 54 px from the centred start, a tenth of the
		// screen width per 10 units of x.
		assertEquals(1080 * 0.1f / 10 * 5 + offsetX, background().getX(), 0.01f);

		// With movement off and the wallpaper shown again, a later tilt of (-3, 2) must leave the
		// background at screen size and at x = 0.
		setting("isBgMoveS", false);
		showAgain();
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{-3, 2, 9.8f}).build());
		PlayerScreenTest.idle(3000);
		assertEquals(1080, background().getWidth(), 0);
		assertEquals(0, background().getX(), 0);
	}

	@Test
	public void particlesRiseOverTheBackgroundUntilTurnedOff() {
		setting("isHaveParS", true);
		start(1080, 1920);
		// Particles are the second actor, above the background at index 0.
		ParticleLayer particles = (ParticleLayer) renderer.stage.getActors().get(1);
		assertFalse(particles.getParticles().isEmpty());
		// The heights are copied before idling so that each particle can be compared with itself
		// afterwards.
		List<Float> before = new ArrayList<>();
		for (Actor particle : particles.getParticles()) {
			before.add(particle.getY());
		}
		PlayerScreenTest.idle(500);
		for (int i = 0; i < before.size(); i++) {
			// A delta of 0 only requires each particle's y to have changed at all within 500 ms.
			assertNotEquals(before.get(i), particles.getParticles().get(i).getY(), 0);
		}

		setting("isHaveParS", false);
		showAgain();
		// Once particles are off and the wallpaper is shown again, the layer is gone from the
		// stage and the same layer object has emptied its particle list.
		assertEquals(1, renderer.stage.getActors().size());
		assertTrue(particles.getParticles().isEmpty());
	}

	@Test
	public void theApplicationStartsPushBeforeAnyScreen() {
		// Robolectric builds the manifest's application class, so this checks that it is
		// ApplicationClass and that its start-up has already logged under OneSignal with no
		// activity or wallpaper started.
		assertTrue(app instanceof ApplicationClass);
		assertFalse(ShadowLog.getLogsForTag("OneSignal").isEmpty());
	}

	@Test
	public void theWidgetIsRegisteredWithItsInitialLayout() throws Exception {
		PackageManager packages = app.getPackageManager();
		Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
		// The first receiver for widget updates in this package must be WidgetNew.
		assertEquals(WidgetNew.class.getName(), packages.queryBroadcastReceivers(update, 0).get(0).activityInfo.name);
		// The receiver's metadata points at the provider XML resource.
		int providerXml = packages.getReceiverInfo(new ComponentName(app, WidgetNew.class), PackageManager.GET_META_DATA)
				.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
		XmlResourceParser provider = app.getResources().getXml(providerXml);
		// Skips the XML prolog up to the first start tag, the provider's root element, which holds
		// initialLayout.
		while (provider.next() != XmlResourceParser.START_TAG) {
		}
		// Gives 0 if the attribute is absent.
		int layout = provider.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0);
		AppWidgetManager widgets = AppWidgetManager.getInstance(app);
		// Robolectric inflates the widget with that layout; its root view must be an ImageView.
		int widget = shadowOf(widgets).createWidget(WidgetNew.class, layout);
		assertTrue(shadowOf(widgets).getViewFor(widget) instanceof ImageView);
	}
}
