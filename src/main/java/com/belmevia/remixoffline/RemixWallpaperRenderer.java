package com.belmevia.remixoffline;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.b_2;
import com.badlogic.gdx.g.a.a.a_2;
import com.badlogic.gdx.g.a.a.d;
import com.badlogic.gdx.g.a.b.e;
import com.badlogic.gdx.g.a.h;
import com.badlogic.gdx.g_2;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.n;
import com.belmevia.remixoffline.particle.ParticleLayer;

/**
 * The suppression covers tiltHandler, an inner Handler that holds a reference to this renderer.
 */
@SuppressLint("HandlerLeak")
public class RemixWallpaperRenderer extends b_2 {
	private e stage;
	m texture;
	k textureRegion;
	int screenWidth, screenHeight, prevScreenWidth;
	n prefs;
	/**
	 * These preference keys are read in loadPreferences, and writers must use the same strings.
	 */
	public static String bgIndexKey = "bgIndexS", isBgMoveKey = "isBgMoveS", isHaveParKey = "isHaveParS";
	int bgIndex, prevBgIndex;
	boolean isBgMove, prevIsBgMove;
	h sceneView;
	float tiltX, prevTiltX;
	float tiltY, prevTiltY;
	float tiltDeltaX, tiltDeltaY;
	float bgOffsetX, bgOffsetY;
	float bgWidth, bgHeight;
	private d moveAction;
	boolean isHavePar, prevIsHavePar;
	RemixCatalog catalog = new RemixCatalog();
	String[] bgFilesPrimary = {"ha.jpg", "hf.jpg", "hg.jpg", "hb.jpg", "hc.jpg", "hd.jpg", "he.jpg", "hh.jpg"};
	String[] bgFilesSecondary = {"a.jpg", "f.jpg", "g.jpg", "b.jpg", "c.jpg", "d.jpg", "e.jpg", "h.jpg"};
	ParticleLayer remixScreen;

	@Override
	public void a() {
		System.out.println("LWPcreate");
		screenWidth = g_2.b.b();
		screenHeight = g_2.b.c();
		prefs = g_2.a.a("");
		loadPreferences();
		sceneView = new h();
		recreateStage();
		sceneView.b(stage);
		updateParticles();
	}

	@Override
	public void a(int width, int height) {
		System.out.println("resize0");
		// Width is saved before it is overwritten, so a change of width can be detected below.
		prevScreenWidth = screenWidth;
		screenWidth = width;
		screenHeight = height;
		loadPreferences();
		recreateStage();
		sceneView.e();
		sceneView.b(stage);
		updateParticles();

		// A width change rebuilds the stage and the scene view a second time.
		if (screenWidth != prevScreenWidth) {
			recreateStage();
			sceneView.c();
			sceneView = null;
			sceneView = new h();
			sceneView.b(stage);
			updateParticles();
		}

		if (isBgMove != prevIsBgMove) {
			layoutBackground();
		}

		if (isHavePar != prevIsHavePar) {
			updateParticles();
		} else {
			if (isHavePar && remixScreen != null) remixScreen.refresh();
		}
	}

	@Override
	public void b() {
		g_2.g.a(0f, 0f, 0f, 0f);
		// clear the color buffer
		g_2.g.b(16384);
		sceneView.b();
		sceneView.a();
	}

	public void loadPreferences() {
		// Previous values are saved before reading so resize can tell which settings changed. The
		// defaults are a fixed background, index 0 and particles on.
		prevBgIndex = bgIndex;
		prevIsBgMove = isBgMove;
		prevIsHavePar = isHavePar;
		isBgMove = prefs.a(isBgMoveKey, false);
		bgIndex = prefs.a(bgIndexKey, 0);
		isHavePar = prefs.a(isHaveParKey, true);
	}

	public void recreateStage() {
		// stage, textureRegion and texture are always set and cleared together, so texture is
		// non-null whenever stage is.
		if (stage != null) {
			stage = null;
			textureRegion = null;
			texture.c();
			texture = null;
		}
		texture = new m(g_2.e.b(DJRemixWallpaper.wallpaperName));
		textureRegion = new k(texture);
		stage = new e(textureRegion);
		layoutBackground();
	}

	public void layoutBackground() {
		if (screenWidth >= screenHeight) {
			if (isBgMove) {
				// The moving background is 1.27 times the screen side so it can shift without
				// showing edges. For example, width 1000 gives bgWidth 1270 and bgOffsetY -(1270 -
				// 1000) / 2 = -135, centring the overflow.
				bgWidth = screenWidth * 1.27f;
				bgHeight = bgWidth * ((float) textureRegion.l() / textureRegion.m());
				bgOffsetY = -((bgWidth - screenWidth) / 2);
				bgOffsetX = -((bgHeight - screenHeight) / 2);
			} else {
				bgWidth = screenWidth;
				bgHeight = screenHeight;
				bgOffsetX = bgOffsetY = 0;
			}
			stage.d(bgWidth / 2, bgWidth / 2);
			stage.f(90);
		} else {
			if (isBgMove) {
				bgWidth = screenHeight * 1.27f;
				bgHeight = bgWidth * ((float) textureRegion.l() / textureRegion.m());
				bgOffsetX = -((bgHeight - screenWidth) / 2);
				bgOffsetY = -((bgWidth - screenHeight) / 2);
			} else {
				bgWidth = screenHeight;
				bgHeight = screenWidth;
				bgOffsetX = bgOffsetY = 0;
			}
		}
		stage.a(bgOffsetX, bgOffsetY);
		stage.c(bgHeight, bgWidth);
		if (isBgMove) {
			stage.b();
			// Removing any queued message 0 first keeps a single tilt chain running. The first
			// sample follows 1.5 s later.
			tiltHandler.removeMessages(0);
			moveAction = a_2.a(bgOffsetX, bgOffsetY, 1.2f);
			stage.a(a_2.a(a_2.a(1, moveAction)));
			tiltHandler.sendEmptyMessageDelayed(0, 1500);
		} else {
			stage.b();
		}
	}

	public void updateParticles() {
		if (isHavePar) {
			// The particle layer is built once and reused. Turning particles off releases it, so
			// the next enable builds a new one.
			if (remixScreen == null) remixScreen = new ParticleLayer(prefs);
			remixScreen.refresh();
			sceneView.b(remixScreen);
		} else {
			sceneView.e();
			sceneView.b(stage);
			if (remixScreen != null) {
				remixScreen.release();
				remixScreen = null;
			}
		}
	}

	public void animateBackgroundByTilt() {
		// Returning here without rescheduling ends the tilt chain once movement is off.
		if (!isBgMove) return;
		// Changes under 0.3 between samples are ignored, and changes above 8.5 do not move the
		// target. For example, in portrait with width 1000 and tiltX 5, target x is 1000 * 0.1 /
		// 10 * 5 = 50 plus bgOffsetX.
		if ((tiltDeltaX >= 0.3f) || (tiltDeltaY >= 0.3f)) {
			if (tiltDeltaX >= 0.3f && tiltX < 10 && tiltDeltaX <= 8.5) {
				if (screenWidth < screenHeight) {
					moveAction.c((screenWidth * 0.1f / 10 * tiltX) + bgOffsetX);
				} else {
					moveAction.d((screenHeight * 0.07f / 10 * tiltX) + bgOffsetY);
				}
			}

			if (tiltDeltaY >= 0.3f && tiltY < 10 && tiltDeltaY <= 8.5) {
				if (screenWidth < screenHeight) {
					moveAction.d((screenHeight * 0.08f / 10 * tiltY) + bgOffsetY);
				} else {
					moveAction.c((screenWidth * 0.12f / 10 * tiltY) + bgOffsetX);
				}
			}

			// Larger changes give longer pauses of 200, 300 or 400 ms before the next sample.
			if ((tiltDeltaX <= 1.5f && tiltDeltaY <= 1.5f)) {
				moveAction.e(0.2f);
				moveAction.b();
				tiltHandler.sendEmptyMessageDelayed(0, 200);
			} else if ((tiltDeltaX > 1.5f && tiltDeltaX <= 5.0f) || (tiltDeltaY > 1.5f && tiltDeltaY <= 5.0f)) {
				moveAction.e(0.3f);
				moveAction.b();
				tiltHandler.sendEmptyMessageDelayed(0, 300);
			} else if ((tiltDeltaX > 5.0f && tiltDeltaX <= 8.5f) || (tiltDeltaY > 1.5f && tiltDeltaY <= 8.5f)) {
				moveAction.e(0.4f);
				moveAction.b();
				tiltHandler.sendEmptyMessageDelayed(0, 400);
			} else {
				moveAction.e(0.2f);
				moveAction.b();
				tiltHandler.sendEmptyMessageDelayed(0, 200);
			}
		} else {
			// Small changes still reschedule, so sampling continues.
			tiltHandler.sendEmptyMessageDelayed(0, 200);
		}
	}

	@Override
	public void d() {
		System.out.println("LWPresume");
	}


	@Override
	public void e() {
		super.e();
		if (sceneView != null) {
			sceneView.c();
			sceneView = null;
		}

		if (stage != null) {
			stage = null;
			textureRegion = null;
			texture.c();
			texture = null;
		}

		if (remixScreen != null) {
			remixScreen.b();
			remixScreen.release();
			remixScreen = null;
		}
		// Clearing isBgMove makes a still-queued tilt message return before moving anything.
		isBgMove = false;
		System.out.println("LWPdispose");
	}

	@Override
	public void c() {
		super.c();
		System.out.println("LWPpause");
	}

	/**
	 * Each message samples tilt and stores its change since the previous sample.
	 * animateBackgroundByTilt then decides whether and when to sample again.
	 */
	Handler tiltHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			prevTiltX = tiltX;
			prevTiltY = tiltY;
			tiltX = g_2.d.a();
			tiltY = g_2.d.b();
			tiltDeltaX = Math.abs(tiltX - prevTiltX);
			tiltDeltaY = Math.abs(tiltY - prevTiltY);
			animateBackgroundByTilt();
		}
	};
}
