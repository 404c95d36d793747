/* Stand-in for AndEngine's ClickDetector (the engine is not served by Maven Central): a down followed by
 * an up within 200 ms is a click at the up's scene coordinates. */
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ClickDetector {
	/**
	 * A fixed limit here; AndEngine's ClickDetector lets it be changed with
	 * setTriggerClickMaximumMilliseconds.
	 */
	private static final long CLICK_MAXIMUM_MILLISECONDS = 200;

	private final IClickDetectorListener mClickDetectorListener;
	private boolean mDown;
	private long mDownTime;

	public ClickDetector(final IClickDetectorListener pClickDetectorListener) {
		mClickDetectorListener = pClickDetectorListener;
	}

	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		final long time = pSceneTouchEvent.getMotionEvent().getEventTime();
		if (pSceneTouchEvent.isActionDown()) {
			mDown = true;
			mDownTime = time;
			return true;
		}
		if (pSceneTouchEvent.isActionUp() && mDown) {
			mDown = false;
			if (time - mDownTime <= CLICK_MAXIMUM_MILLISECONDS) {
				mClickDetectorListener.onClick(this, pSceneTouchEvent.getPointerID(), pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY());
				return true;
			}
		}
		return false;
	}

	public interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY);
	}
}
