/* Stand-in for AndEngine's TiledTextureRegion (the engine is not served by Maven Central): a rectangle of
 * an atlas cut into columns and rows of tiles; its size is the size of one tile. */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final float mTextureX;
	private final float mTextureY;
	private final float mWidth;
	private final float mHeight;
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final float pTextureX, final float pTextureY, final float pWidth, final float pHeight,
			final int pTileColumns, final int pTileRows) {
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override
	public float getWidth() {
		return mWidth / mTileColumns;
	}

	@Override
	public float getHeight() {
		return mHeight / mTileRows;
	}

	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(mTextureX, mTextureY, mWidth, mHeight, mTileColumns, mTileRows);
	}
}
