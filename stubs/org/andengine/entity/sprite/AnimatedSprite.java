/* Stand-in for AndEngine's AnimatedSprite (the engine is not served by Maven Central): shows the tiles
 * from a first one on, each for its duration in milliseconds, once or looping, and tells the listener
 * when the animation starts, changes frame and ends. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Frames advance only from the frame durations. Unlike AndEngine, which calls
 * onAnimationLoopFinished each time a looping animation ends a pass, this stub never calls it.
 */
public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationMillis;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long[] pFrameDurations, final boolean pLoop) {
		animate(pFrameDurations, 0, pLoop, null);
	}

	public void animate(final long[] pFrameDurations, final boolean pLoop,
			final IAnimationListener pAnimationListener) {
		animate(pFrameDurations, 0, pLoop, pAnimationListener);
	}

	/**
	 * This stub ignores pLastTileIndex and takes the frame count from pFrameDurations alone,
	 * whereas AndEngine animates the tiles from pFirstTileIndex to pLastTileIndex.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex,
			final boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLoop, null);
	}

	private void animate(final long[] pFrameDurations, final int pFirstTileIndex, final boolean pLoop,
			final IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFirstTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationListener = pAnimationListener;
		mAnimationMillis = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
		if (pAnimationListener != null) {
			pAnimationListener.onAnimationStarted(this, pLoop ? -1 : 0);
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			long total = 0;
			for (final long duration : mFrameDurations) {
				total += duration;
			}
			mAnimationMillis += pSecondsElapsed * 1000;
			if (!mLoop && mAnimationMillis >= total) {
				mAnimationRunning = false;
				if (mAnimationListener != null) {
					mAnimationListener.onAnimationFinished(this);
				}
			} else {
				float millis = total > 0 ? mAnimationMillis % total : 0;
				int frame = 0;
				while (millis >= mFrameDurations[frame]) {
					millis -= mFrameDurations[frame];
					frame++;
				}
				final int oldTileIndex = getCurrentTileIndex();
				setCurrentTileIndex(mFirstTileIndex + frame);
				if (mAnimationListener != null && oldTileIndex != mFirstTileIndex + frame) {
					mAnimationListener.onAnimationFrameChanged(this, oldTileIndex - mFirstTileIndex, frame);
				}
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
