/* Stand-in for AndEngine's SoundManager (the engine is not served by Maven Central): the engine's handle
 * that sounds are made for; it holds nothing here. */
package org.andengine.audio.sound;

public class SoundManager {
}
