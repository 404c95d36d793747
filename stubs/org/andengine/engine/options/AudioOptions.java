/* Stand-in for AndEngine's AudioOptions (the engine is not served by Maven Central): which audio managers
 * the game asks for; the Engine stand-in always has both, so the answers change nothing. */
package org.andengine.engine.options;

public class AudioOptions {
	public void setNeedsMusic(final boolean pNeedsMusic) {
	}

	public void setNeedsSound(final boolean pNeedsSound) {
	}
}
