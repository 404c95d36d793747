/* Stand-in for AndEngine's Sound (the engine is not served by Maven Central): a device's audio output is
 * not rebuilt; each play is written to the log under the tag "Sound" with the asset it plays. */
package org.andengine.audio.sound;

import android.util.Log;

public class Sound {
	private final String mAssetPath;

	Sound(final String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public void play() {
		Log.i("Sound", "play " + mAssetPath);
	}
}
