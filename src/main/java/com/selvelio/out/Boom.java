/*
 * Explosion sprite pooled through two static lists on Main_menu: a Boom sits in useBoom while
 * playing and in BoomToReuse once its animation ends. The constructor attaches it to LAYER4 once;
 * in this class it is afterwards only hidden and shown, never detached.
 */
package com.selvelio.out;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Boom extends AnimatedSprite implements Constants{

	public Boom(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,Scene mScene) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		// Centres the frame on a 60-pixel cell whose top-left is (pX, pY): a 100-wide region gives
		// x = pX + 30 - 50 = pX - 20.
		setPosition(pX+30-(pTiledTextureRegion.getWidth()/2), pY+30-(pTiledTextureRegion.getHeight()/2));
		Main_menu.useBoom.add(this);
		mScene.getChildByIndex(LAYER4).attachChild(this);
	}
	
	public static Boom reuse(float x,float y){
		// Takes the first pooled Boom; get(0) throws if BoomToReuse is empty, so callers must
		// check first.
		Boom b=Main_menu.BoomToReuse.get(0);
		b.setPosition(x+30-(b.getWidth()/2), y+30-(b.getHeight()/2));
		Main_menu.useBoom.add(b);
		Main_menu.BoomToReuse.remove(b);
		return b;
	}
	
	public void playBoom(){
		// Four frames at 100 ms each, no looping; when it finishes, the sprite hides and moves
		// back to the pool.
		this.animate(new long[]{100, 100, 100, 100},false,new IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				pAnimatedSprite.setVisible(true);
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				pAnimatedSprite.setVisible(false);
				Main_menu.BoomToReuse.add((Boom)pAnimatedSprite);
				Main_menu.useBoom.remove(pAnimatedSprite);
			}
		});
	}
}
