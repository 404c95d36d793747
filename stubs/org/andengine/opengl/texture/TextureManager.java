/* Stand-in for AndEngine's TextureManager (the engine is not served by Maven Central): the engine's handle
 * that textures are made for; nothing is uploaded to a GPU here. */
package org.andengine.opengl.texture;

public class TextureManager {
}
