/*
 * A pooled explosion sprite, centred on a point 30 pixels right and down of the given coordinates
 * and kept hidden in LAYER2 until played. playJewelsBoom spins it 720 degrees while shrinking it
 * from full size to nothing over 0.31 seconds. When the animation ends, it hides the sprite and
 * moves it from Main_menu.useJewelsBoom back to JewelsBoomToReuse.
 */
package com.selvelio.out;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * 
 * 类  描  述：宝石爆炸效果
 */

public class JewelsBoom extends Sprite implements Constants {

	public JewelsBoom(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, Scene mScene) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		// Centres the texture on (pX+30, pY+30); for example, pX 100 with a width of 80 gives x
		// 90.
		setPosition(pX + 30 - (pTextureRegion.getWidth() / 2), pY + 30
				- (pTextureRegion.getHeight() / 2));
		Main_menu.useJewelsBoom.add(this);
		mScene.getChildByIndex(LAYER2).attachChild(this);
		setVisible(false);
	}

	public static JewelsBoom reuse(float x, float y) {
		// Takes the first pooled effect, so the pool must not be empty; the effect stays hidden
		// until playJewelsBoom starts.
		JewelsBoom jb = Main_menu.JewelsBoomToReuse.get(0);
		jb.setPosition(x + 30 - (jb.getWidth() / 2), y + 30
				- (jb.getHeight() / 2));
		jb.setVisible(false);
		Main_menu.useJewelsBoom.add(jb);
		Main_menu.JewelsBoomToReuse.remove(jb);
		return jb;
	}

	/**
	 * 
	 * 方法描述：播放动画
	 * 
	 * @return void
	 */
	public void playJewelsBoom() {
		registerEntityModifier(new ParallelEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						pItem.setVisible(true);
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Putting the sprite back in the reuse list here is what lets reuse find
						// it again.
						pItem.setVisible(false);
						pModifier.isAutoUnregisterWhenFinished();
						Main_menu.useJewelsBoom.remove(pItem);
						Main_menu.JewelsBoomToReuse.add((JewelsBoom) pItem);
					}
				}, new RotationModifier(0.31f, 0, 720f), new ScaleModifier(0.31f, 1, 0)));
	}

}
