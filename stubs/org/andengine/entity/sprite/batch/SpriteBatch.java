/* Stand-in for AndEngine's SpriteBatch (the engine is not served by Maven Central); nothing is drawn.
 * draw() records what a sprite shows at that moment; submit() makes the records since the last submit
 * the batch's content, which getContent() gives. */
package org.andengine.entity.sprite.batch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteBatch extends Entity {
	private ArrayList<Drawn> mDrawn = new ArrayList<Drawn>();
	private List<Drawn> mContent = Collections.emptyList();

	public SpriteBatch(final BitmapTextureAtlas pTexture, final int pCapacity,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
	}

	public void draw(final Sprite pSprite) {
		mDrawn.add(new Drawn(pSprite));
	}

	public void submit() {
		mContent = Collections.unmodifiableList(mDrawn);
		mDrawn = new ArrayList<Drawn>();
	}

	public List<Drawn> getContent() {
		return mContent;
	}

	/** A sprite as it was drawn: position, size and tile (-1 for a sprite without tiles). */
	public static class Drawn {
		public final float x;
		public final float y;
		public final float width;
		public final float height;
		public final int tileIndex;

		Drawn(final Sprite pSprite) {
			x = pSprite.getX();
			y = pSprite.getY();
			width = pSprite.getWidth();
			height = pSprite.getHeight();
			tileIndex = pSprite instanceof TiledSprite ? ((TiledSprite) pSprite).getCurrentTileIndex() : -1;
		}
	}
}
