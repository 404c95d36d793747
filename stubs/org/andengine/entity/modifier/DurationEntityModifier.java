/* Stand-in for AndEngine's DurationEntityModifier (the engine is not served by Maven Central): a modifier
 * that lasts a number of seconds and sets its value from the share of them that has passed. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier extends EntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;

	protected DurationEntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		super(pListener);
		mDuration = pDuration;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pItem) {
		final float left = mDuration - mSecondsElapsed;
		final float used = pSecondsElapsed >= left ? left : pSecondsElapsed;
		mSecondsElapsed = pSecondsElapsed >= left ? mDuration : mSecondsElapsed + used;
		onSetProgress((Entity) pItem, mDuration == 0 ? 1 : mSecondsElapsed / mDuration);
		mFinished = mSecondsElapsed >= mDuration;
		return used;
	}

	/** Sets the entity to the state at pProgress (0 to 1) of the modifier. */
	protected abstract void onSetProgress(Entity pEntity, float pProgress);

	protected static float between(final float pFrom, final float pTo, final float pProgress) {
		return pFrom + (pTo - pFrom) * pProgress;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}
}
