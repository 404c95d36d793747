/*
 * Plays the end-of-level star animation with three copies of one texture at x 30, 170 and 310,
 * hidden in LAYER5 until display is called. display(v) sets which stars may show and starts the
 * first one. A shared listener then chains them: each finished star plays sound 7 and starts the
 * next one only if that star's flag allows it. undisplay hides all three stars and stops any
 * running scale.
 */
package com.selvelio.out;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.util.modifier.IModifier;

/**
 * 闯关结束动画-星星
 * 
 */
public class Star implements Constants {

	private Sprite star1;
	private Sprite star2;
	private Sprite star3;
	/**
	 * Flags for whether each star may show; they keep their last values between calls.
	 */
	private boolean s1 = true;
	private boolean s2 = true;
	private boolean s3 = true;
	private IEntityModifier.IEntityModifierListener listener;

	public Star(TextureRegion textureregion, Engine mEngine, Scene mScene) {
		// deepCopy gives each sprite its own texture region object.
		star1 = new Sprite(30, 180, textureregion.deepCopy(),
				mEngine.getVertexBufferObjectManager());
		star1.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		star2 = new Sprite(170, 180, textureregion.deepCopy(),
				mEngine.getVertexBufferObjectManager());
		star2.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		star3 = new Sprite(310, 180, textureregion.deepCopy(),
				mEngine.getVertexBufferObjectManager());
		star3.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		star1.setVisible(false);
		star2.setVisible(false);
		star3.setVisible(false);
		mScene.getChildByIndex(LAYER5).attachChild(star1);
		mScene.getChildByIndex(LAYER5).attachChild(star2);
		mScene.getChildByIndex(LAYER5).attachChild(star3);

		// Example, display(2): star1 scales, finishes and starts star2; star2 finishes, and
		// because s3 is false the chain stops after two sounds.
		listener = new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				Main_menu.playSound(7);
				if (pItem.equals(star1) && s2) {// 第二颗不能亮，不跳转
					star2Listen();
				} else if (pItem.equals(star2) && s3) {
					star3Listen();
				}
			}
		};
	}

	/**
	 * 不显示星星
	 */
	public void undisplay() {
		star1.setVisible(false);
		star2.setVisible(false);
		star3.setVisible(false);
		star1.clearEntityModifiers();
		star2.clearEntityModifiers();
		star3.clearEntityModifiers();
	}

	public void display(int v) {

		// Values outside 0 to 3 leave the flags as the previous call set them.
		switch (v) {
		case 0:
			s1 = false;
			s2 = false;
			s3 = false;
			break;
		case 1:
			s1 = true;
			s2 = false;
			s3 = false;
			break;
		case 2:
			s1 = true;
			s2 = true;
			s3 = false;
			break;
		case 3:
			s1 = true;
			s2 = true;
			s3 = true;
			break;
		}

		if (s1) {
			star1Listen();
		} else {
			System.out.println("这里没有星星");
		}

	}

	public void star1Listen() {
		star1.setVisible(true);
		// Each star pops from 1.5 times its size down to normal over 0.5 seconds.
		star1.registerEntityModifier(new ScaleModifier(0.5f, 1.5f, 1.0f,
				listener));
	}

	public void star2Listen() {
		star2.setVisible(true);
		star2.registerEntityModifier(new ScaleModifier(0.5f, 1.5f, 1.0f,
				listener));
	}

	public void star3Listen() {
		star3.setVisible(true);
		star3.registerEntityModifier(new ScaleModifier(0.5f, 1.5f, 1.0f,
				listener));
	}

}
