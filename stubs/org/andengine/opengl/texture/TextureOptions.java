/* Stand-in for AndEngine's TextureOptions (the engine is not served by Maven Central): how a texture is
 * sampled when drawn; nothing is drawn here. */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions REPEATING_BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
