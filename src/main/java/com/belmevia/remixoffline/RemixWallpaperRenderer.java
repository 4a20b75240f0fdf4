/*
 * Draws a libGDX live wallpaper: a full-screen background image on a Stage, an optional particle
 * layer above it, and an optional tilt-driven drift of the background. create and resize read
 * three preferences, rebuild the texture and image, lay them out for portrait or landscape, and
 * add or remove the particle layer. render only clears the screen and steps the Stage. When drift
 * is on, layoutBackground posts a delayed Handler message that samples the accelerometer and calls
 * animateBackgroundByTilt. That method retargets a single MoveToAction and schedules the next
 * sample, so the loop runs until drift is turned off.
 */
package com.belmevia.remixoffline;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.belmevia.remixoffline.particle.ParticleLayer;

@SuppressLint("HandlerLeak")
public class RemixWallpaperRenderer extends ApplicationAdapter {
	private Image bgImage;
	Texture texture;
	TextureRegion textureRegion;
	int screenWidth, screenHeight, prevScreenWidth;
	Preferences prefs;
	/**
	 * These are public and static so the same preference key strings can be reached from outside
	 * this class.
	 */
	public static String bgIndexKey = "bgIndexS", isBgMoveKey = "isBgMoveS", isHaveParKey = "isHaveParS";
	/**
	 * Each prev* field holds the value from the previous loadPreferences call, which lets resize
	 * react only to settings that changed.
	 */
	int bgIndex, prevBgIndex;
	boolean isBgMove, prevIsBgMove;
	Stage stage;
	float tiltX, prevTiltX;
	float tiltY, prevTiltY;
	/**
	 * The absolute change on each accelerometer axis between two consecutive handler samples.
	 */
	float tiltDeltaX, tiltDeltaY;
	float bgOffsetX, bgOffsetY;
	float bgWidth, bgHeight;
	private MoveToAction moveAction;
	boolean isHavePar, prevIsHavePar;
	RemixCatalog catalog = new RemixCatalog();
	String[] bgFilesPrimary = {"ha.jpg", "hf.jpg", "hg.jpg", "hb.jpg", "hc.jpg", "hd.jpg", "he.jpg", "hh.jpg"};
	String[] bgFilesSecondary = {"a.jpg", "f.jpg", "g.jpg", "b.jpg", "c.jpg", "d.jpg", "e.jpg", "h.jpg"};
	ParticleLayer particleLayer;

	@Override
	public void create() {
		System.out.println("LWPcreate");
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();
		prefs = Gdx.app.getPreferences("");
		loadPreferences();
		stage = new Stage();
		recreateBackground();
		stage.addActor(bgImage);
		updateParticles();
	}

	@Override
	public void resize(int width, int height) {
		System.out.println("resize0");
		// The old width is kept so the check below can detect a rotation or size change.
		prevScreenWidth = screenWidth;
		screenWidth = width;
		screenHeight = height;
		loadPreferences();
		recreateBackground();
		stage.clear();
		stage.addActor(bgImage);
		updateParticles();

		// A width change rebuilds the background image and the stage a second time.
		if (screenWidth != prevScreenWidth) {
			recreateBackground();
			// The old Stage is disposed before it is replaced, so its resources are not kept
			// alongside the new one.
			stage.dispose();
			stage = null;
			stage = new Stage();
			stage.addActor(bgImage);
			updateParticles();
		}

		// layoutBackground has already run inside recreateBackground; running it again when the
		// drift setting changes restarts the move action and the tilt sampling.
		if (isBgMove != prevIsBgMove) {
			layoutBackground();
		}

		if (isHavePar != prevIsHavePar) {
			updateParticles();
		} else {
			// If particles are on and the setting is unchanged, the existing layer is refreshed
			// rather than rebuilt.
			if (isHavePar && particleLayer != null) particleLayer.refresh();
		}
	}

	@Override
	public void render() {
		// An alpha of 0 clears the screen to transparent black. act then advances the move action
		// before draw runs.
		Gdx.gl.glClearColor(0f, 0f, 0f, 0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act();
		stage.draw();
	}

	public void loadPreferences() {
		// The current values move into the prev* fields before the preferences are read again. The
		// defaults are no drift, index 0 and particles on.
		prevBgIndex = bgIndex;
		prevIsBgMove = isBgMove;
		prevIsHavePar = isHavePar;
		isBgMove = prefs.getBoolean(isBgMoveKey, false);
		bgIndex = prefs.getInteger(bgIndexKey, 0);
		isHavePar = prefs.getBoolean(isHaveParKey, true);
	}

	public void recreateBackground() {
		// bgImage, textureRegion and texture are always set and cleared together, so texture is
		// non-null whenever bgImage is.
		if (bgImage != null) {
			bgImage = null;
			textureRegion = null;
			texture.dispose();
			texture = null;
		}
		// Each call loads a new texture from DJRemixWallpaper.wallpaperName, so a changed name
		// takes effect on the next create or resize.
		texture = new Texture(Gdx.files.internal(DJRemixWallpaper.wallpaperName));
		textureRegion = new TextureRegion(texture);
		bgImage = new Image(textureRegion);
		layoutBackground();
	}

	public void layoutBackground() {
		// In landscape the image is rotated 90 degrees about (bgWidth/2, bgWidth/2). For example,
		// a 1920 px wide screen with drift on gives bgWidth = 1920 × 1.27 = 2438.4.
		if (screenWidth >= screenHeight) {
			if (isBgMove) {
				bgWidth = screenWidth * 1.27f;
				bgHeight = bgWidth * ((float) textureRegion.getRegionWidth() / textureRegion.getRegionHeight());
				bgOffsetY = -((bgWidth - screenWidth) / 2);
				bgOffsetX = -((bgHeight - screenHeight) / 2);
			} else {
				bgWidth = screenWidth;
				bgHeight = screenHeight;
				bgOffsetX = bgOffsetY = 0;
			}
			bgImage.setOrigin(bgWidth / 2, bgWidth / 2);
			bgImage.setRotation(90);
		} else {
			// Portrait example with drift, a 1080x1920 screen and a 1000x2000 texture: bgWidth =
			// 1920 × 1.27 = 2438.4 and bgHeight = 2438.4 × 0.5 = 1219.2. That gives bgOffsetX =
			// -(1219.2 - 1080)/2 = -69.6 and bgOffsetY = -(2438.4 - 1920)/2 = -259.2, which
			// centres the oversized image.
			if (isBgMove) {
				bgWidth = screenHeight * 1.27f;
				bgHeight = bgWidth * ((float) textureRegion.getRegionWidth() / textureRegion.getRegionHeight());
				bgOffsetX = -((bgHeight - screenWidth) / 2);
				bgOffsetY = -((bgWidth - screenHeight) / 2);
			} else {
				bgWidth = screenHeight;
				bgHeight = screenWidth;
				bgOffsetX = bgOffsetY = 0;
			}
		}
		bgImage.setPosition(bgOffsetX, bgOffsetY);
		// Width and height are passed as (bgHeight, bgWidth), because in portrait bgWidth is the
		// vertical extent.
		bgImage.setSize(bgHeight, bgWidth);
		if (isBgMove) {
			bgImage.clearActions();
			// Pending samples are removed before a new one is posted 1.5 s later, so repeated
			// layouts keep only one polling chain.
			tiltHandler.removeMessages(0);
			// The action first targets the centred offset. animateBackgroundByTilt later changes
			// its target and restarts it, while forever keeps this same action attached to the
			// image.
			moveAction = Actions.moveTo(bgOffsetX, bgOffsetY, 1.2f);
			bgImage.addAction(Actions.forever(Actions.repeat(1, moveAction)));
			tiltHandler.sendEmptyMessageDelayed(0, 1500);
		} else {
			bgImage.clearActions();
		}
	}

	public void updateParticles() {
		// The layer is built once and then reused. Each call refreshes it and adds it to the stage
		// above the background.
		if (isHavePar) {
			if (particleLayer == null) particleLayer = new ParticleLayer(prefs);
			particleLayer.refresh();
			stage.addActor(particleLayer);
		} else {
			// Clearing the whole stage and re-adding only bgImage is how the particle actor gets
			// removed.
			stage.clear();
			stage.addActor(bgImage);
			if (particleLayer != null) {
				particleLayer.release();
				particleLayer = null;
			}
		}
	}

	public void animateBackgroundByTilt() {
		// Returning here without scheduling another sample is what ends the polling chain once
		// drift is off.
		if (!isBgMove) return;
		// A change under 0.3 on both axes is treated as noise: the target stays put and the next
		// sample is scheduled 200 ms later.
		if ((tiltDeltaX >= 0.3f) || (tiltDeltaY >= 0.3f)) {
			if (tiltDeltaX >= 0.3f && tiltX < 10 && tiltDeltaX <= 8.5) {
				if (screenWidth < screenHeight) {
					// Portrait example: on a 1080 px wide screen, tiltX 4 adds 1080 × 0.1 / 10 × 4
					// = 43.2 px to the centred offset. Readings of 10 or more, or jumps above 8.5,
					// are skipped.
					moveAction.setX((screenWidth * 0.1f / 10 * tiltX) + bgOffsetX);
				} else {
					moveAction.setY((screenHeight * 0.07f / 10 * tiltX) + bgOffsetY);
				}
			}

			if (tiltDeltaY >= 0.3f && tiltY < 10 && tiltDeltaY <= 8.5) {
				if (screenWidth < screenHeight) {
					moveAction.setY((screenHeight * 0.08f / 10 * tiltY) + bgOffsetY);
				} else {
					moveAction.setX((screenWidth * 0.12f / 10 * tiltY) + bgOffsetX);
				}
			}

			// Larger jumps get longer glides of 0.2 s, 0.3 s or 0.4 s. The next sample is delayed
			// by the same time, so a new target is set just as the previous move ends.
			if ((tiltDeltaX <= 1.5f && tiltDeltaY <= 1.5f)) {
				moveAction.setDuration(0.2f);
				moveAction.restart();
				tiltHandler.sendEmptyMessageDelayed(0, 200);
			} else if ((tiltDeltaX > 1.5f && tiltDeltaX <= 5.0f) || (tiltDeltaY > 1.5f && tiltDeltaY <= 5.0f)) {
				moveAction.setDuration(0.3f);
				moveAction.restart();
				tiltHandler.sendEmptyMessageDelayed(0, 300);
			} else if ((tiltDeltaX > 5.0f && tiltDeltaX <= 8.5f) || (tiltDeltaY > 1.5f && tiltDeltaY <= 8.5f)) {
				moveAction.setDuration(0.4f);
				moveAction.restart();
				tiltHandler.sendEmptyMessageDelayed(0, 400);
			} else {
				moveAction.setDuration(0.2f);
				moveAction.restart();
				tiltHandler.sendEmptyMessageDelayed(0, 200);
			}
		} else {
			tiltHandler.sendEmptyMessageDelayed(0, 200);
		}
	}

	@Override
	public void resume() {
		System.out.println("LWPresume");
	}


	@Override
	public void dispose() {
		super.dispose();
		// Each resource is checked for null before release, so a second call skips parts that are
		// already freed.
		if (stage != null) {
			stage.dispose();
			stage = null;
		}

		if (bgImage != null) {
			bgImage = null;
			textureRegion = null;
			texture.dispose();
			texture = null;
		}

		if (particleLayer != null) {
			particleLayer.clearActions();
			particleLayer.release();
			particleLayer = null;
		}
		// Clearing isBgMove makes the next pending tilt sample return early, which ends the
		// handler loop.
		isBgMove = false;
		System.out.println("LWPdispose");
	}

	@Override
	public void pause() {
		super.pause();
		System.out.println("LWPpause");
	}

	/**
	 * The Handler is built with the no-argument constructor, so it runs on the looper of the
	 * thread that creates the renderer. Each message takes one accelerometer sample.
	 */
	Handler tiltHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			prevTiltX = tiltX;
			prevTiltY = tiltY;
			tiltX = Gdx.input.getAccelerometerX();
			tiltY = Gdx.input.getAccelerometerY();
			// The first sample compares against the initial 0 values, so its deltas equal the raw
			// readings.
			tiltDeltaX = Math.abs(tiltX - prevTiltX);
			tiltDeltaY = Math.abs(tiltY - prevTiltY);
			animateBackgroundByTilt();
		}
	};
}
