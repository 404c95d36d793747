/*
 * A sprite kept in Gate's in-use and reuse lists that is shown in LAYER4 and drifts 50 pixels
 * right and back forever, with each leg taking the given time in seconds.
 */
package com.selvelio.out;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SmallYunLayer extends Sprite implements Constants {
	public SmallYunLayer(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, int time, Scene mScene) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		Gate.useSYL.add(this);
		setMove(time);
		mScene.getChildByIndex(LAYER4).attachChild(this);
	}

	/**
	 * Takes the first pooled sprite, so the pool must not be empty; the position is set before
	 * setMove because the drift range is read from the current x.
	 */
	public static SmallYunLayer reuse(float x, float y, int time) {
		SmallYunLayer syl = Gate.SYLToReuse.get(0);
		syl.setPosition(x, y);
		syl.setMove(time);
		Gate.useSYL.add(syl);
		Gate.SYLToReuse.remove(syl);
		return syl;
	}

	public void setMove(int time) {
		setVisible(true);
		// With x at 100, the loop moves from 100 to 150 and then from 150 back to 100.
		registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(time, this.getX(), this.getX() + 50), new MoveXModifier(time, this.getX() + 50, this
						.getX()))));
	}
}
