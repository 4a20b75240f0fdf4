/*
 * Keeps two parallel lists, one of plain actors for positions and one of upward speeds in pixels a
 * second, so entry i of one always matches entry i of the other. refresh rebuilds both lists for
 * the current screen size. act moves each particle up by its speed times delta. Nothing exists
 * until refresh runs, so act on a fresh layer moves nothing.
 */
package com.belmevia.remixoffline.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The wallpaper's particle layer: an actor of the scene holding small particles that rise over
 * the background as the scene acts, each starting again at the bottom once it leaves the top.
 */
public class ParticleLayer extends Actor {
	private static final int COUNT = 40;
	private final Random random = new Random();
	private final List<Actor> particles = new ArrayList<>();
	private final List<Float> speeds = new ArrayList<>();

	/**
	 * @param prefs the wallpaper's preferences; no setting shapes the particles
	 */
	public ParticleLayer(Preferences prefs) {
	}

	public List<Actor> getParticles() {
		return particles;
	}

	/**
	 * Lays the particles out at random over the current screen, rising at 5 to 15 percent of its
	 * height a second.
	 */
	public void refresh() {
		int width = Gdx.graphics.getWidth(), height = Gdx.graphics.getHeight();
		setSize(width, height);
		// Clears both lists together, so the index pairing holds after every rebuild.
		release();
		for (int i = 0; i < COUNT; i++) {
			Actor particle = new Actor();
			particle.setSize(8, 8);
			particle.setPosition(random.nextFloat() * width, random.nextFloat() * height);
			particles.add(particle);
			speeds.add(height * (0.05f + random.nextFloat() * 0.1f));
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (int i = 0; i < particles.size(); i++) {
			Actor particle = particles.get(i);
			float y = particle.getY() + speeds.get(i) * delta;
			// Past the layer's height a particle restarts at y 0 and keeps its x; at height 1920,
			// a particle at 1900 rising 150 px/s for 0.2 s reaches 1930 and wraps to 0.
			particle.setPosition(particle.getX(), y > getHeight() ? 0 : y);
		}
	}

	/** Drops the particles. */
	public void release() {
		particles.clear();
		speeds.clear();
	}
}
