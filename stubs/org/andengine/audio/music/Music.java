/* Stand-in for AndEngine's Music (the engine is not served by Maven Central): a device's audio output is
 * not rebuilt; the music keeps its playing state. */
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	/**
	 * Looping is ignored here, unlike AndEngine, which passes it to its player.
	 */
	public void setLooping(final boolean pLooping) {
	}
}
