/* Stand-in for AndEngine's MusicManager (the engine is not served by Maven Central): the engine's handle
 * that music is made for; it holds nothing here. */
package org.andengine.audio.music;

public class MusicManager {
}
