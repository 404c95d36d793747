/* Stand-in for AndEngine's RotationAtModifier (the engine is not served by Maven Central): a rotation
 * about the given centre. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationAtModifier extends RotationModifier {
	private final float mRotationCenterX;
	private final float mRotationCenterY;

	public RotationAtModifier(final float pDuration, final float pFromRotation, final float pToRotation,
			final float pRotationCenterX, final float pRotationCenterY, final IEntityModifierListener pListener) {
		super(pDuration, pFromRotation, pToRotation, pListener);
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	@Override
	protected void onSetProgress(final Entity pEntity, final float pProgress) {
		pEntity.setRotationCenter(mRotationCenterX, mRotationCenterY);
		super.onSetProgress(pEntity, pProgress);
	}
}
