/*
 * Carries one song's fixed details, set once at construction, plus a playing flag that flips as
 * previews start and stop; only the resource id, length and flag have getters.
 */
package com.belmevia.remixoffline.model;

/**
 * One song of the main list: its file name, raw resource, length as mm:ss and background file,
 * with whether its preview is playing.
 */
public class RingItem {
	private final String name;
	private final int resId;
	private final String duration;
	private final String background;
	/**
	 * False until setPlaying is called; it is the only field that changes after construction.
	 */
	private boolean playing;

	public RingItem(String name, int resId, String duration, String background) {
		this.name = name;
		this.resId = resId;
		this.duration = duration;
		this.background = background;
	}

	public int getResId() {
		return resId;
	}

	public String getDuration() {
		return duration;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}
}
