/* Stand-in for AndEngine's ITiledTextureRegion (the engine is not served by Maven Central): a region cut
 * into tiles; its size is the size of one tile. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
}
