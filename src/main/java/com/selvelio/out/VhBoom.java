/*
 * A pooled line-shaped blast drawn in LAYER4, centred on a point 30 pixels right and down of the
 * given coordinates. playVhboom turns it horizontal or vertical and shows it when the scale
 * starts. Over 0.2 seconds it then narrows along its own x axis while its y scale stays the same.
 * At the end it hides the sprite and moves it from Main_menu.useVhBoom back to VhBoomToReuse.
 */
package com.selvelio.out;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * 
 * 类  描  述：横向或纵向的爆炸效果
 */

public class VhBoom extends Sprite implements Constants {

	public VhBoom(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, Scene mScene) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		setPosition(pX + 30 - (pTextureRegion.getWidth() / 2), pY + 30
				- (pTextureRegion.getHeight() / 2));
		Main_menu.useVhBoom.add(this);
		// Unlike JewelsBoom, this effect starts visible and is shown in LAYER4.
		mScene.getChildByIndex(LAYER4).attachChild(this);
	}

	public static VhBoom reuse(float x, float y) {
		// Takes the first pooled effect, so the pool must not be empty.
		VhBoom vh = Main_menu.VhBoomToReuse.get(0);
		vh.setPosition(x + 30 - (vh.getWidth() / 2), y + 30
				- (vh.getHeight() / 2));
		Main_menu.useVhBoom.add(vh);
		Main_menu.VhBoomToReuse.remove(vh);
		return vh;
	}

	/**
	 * 
	 * 方法描述：播放动画
	 * 
	 * @param orientation
	 *            爆炸方向 1横向 2纵向
	 * @return void
	 */
	public void playVhboom(int orientation) {
		// Orientation 1 sets 0 degrees and 2 sets 90 degrees; any other value keeps the current
		// rotation.
		if (orientation == 1) {
			setRotation(0);
		} else if (orientation == 2) {
			setRotation(90);
		}
		// Scale x goes from 5 to 0.1 while scale y stays at 1; at 90 degrees this stretch runs
		// vertically on screen.
		registerEntityModifier(new ScaleModifier(0.2f, 5, 0.1f, 1, 1,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						pItem.setVisible(true);
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						pItem.setVisible(false);
						pModifier.isAutoUnregisterWhenFinished();
						Main_menu.VhBoomToReuse.add((VhBoom) pItem);
						Main_menu.useVhBoom.remove(pItem);
					}
				}));
	}

}
