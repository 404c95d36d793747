/* Stand-in for AndEngine's Camera (the engine is not served by Maven Central): the part of the scene that
 * the view shows, kept as its top-left corner and size. */
package org.andengine.engine.camera;

public class Camera {
	private float mXMin;
	private float mYMin;
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getCenterY() {
		return mYMin + mHeight / 2;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mXMin = pCenterX - mWidth / 2;
		mYMin = pCenterY - mHeight / 2;
	}

	public void offsetCenter(final float pX, final float pY) {
		mXMin += pX;
		mYMin += pY;
	}
}
