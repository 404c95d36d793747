/* Stand-in for AndEngine's ScrollDetector (the engine is not served by Maven Central): once a touch has
 * moved more than a few pixels from where it went down, each move is a scroll by the distance since the
 * last one, measured in view coordinates (the camera moves while it scrolls). */
package org.andengine.input.touch.detector;

import android.view.MotionEvent;

import org.andengine.input.touch.TouchEvent;

public abstract class ScrollDetector {
	private static final float SCROLL_MINIMUM_DISTANCE = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mScrolling;
	private float mLastX;
	private float mLastY;

	protected ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		mScrollDetectorListener = pScrollDetectorListener;
	}

	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		final MotionEvent motionEvent = pSceneTouchEvent.getMotionEvent();
		final int pointerID = pSceneTouchEvent.getPointerID();
		// Always view coordinates here; in AndEngine only SurfaceScrollDetector measures these,
		// and the base ScrollDetector uses scene coordinates.
		final float distanceX = motionEvent.getX() - mLastX;
		final float distanceY = motionEvent.getY() - mLastY;
		if (pSceneTouchEvent.isActionDown()) {
			mScrolling = false;
		} else if (pSceneTouchEvent.isActionMove()) {
			if (!mScrolling) {
				if (Math.abs(distanceX) <= SCROLL_MINIMUM_DISTANCE && Math.abs(distanceY) <= SCROLL_MINIMUM_DISTANCE) {
					return false;
				}
				mScrolling = true;
				mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
			}
			mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
		} else if (pSceneTouchEvent.isActionUp() && mScrolling) {
			mScrolling = false;
			mScrollDetectorListener.onScrollFinished(this, pointerID, distanceX, distanceY);
		}
		mLastX = motionEvent.getX();
		mLastY = motionEvent.getY();
		return true;
	}

	public interface IScrollDetectorListener {
		void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);

		void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY);
	}
}
