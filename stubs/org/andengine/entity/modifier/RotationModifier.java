/* Stand-in for AndEngine's RotationModifier (the engine is not served by Maven Central): turns the entity
 * from one angle to another over its duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class RotationModifier extends DurationEntityModifier {
	private final float mFromRotation;
	private final float mToRotation;

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		this(pDuration, pFromRotation, pToRotation, null);
	}

	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation,
			final IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mFromRotation = pFromRotation;
		mToRotation = pToRotation;
	}

	@Override
	protected void onSetProgress(final Entity pEntity, final float pProgress) {
		pEntity.setRotation(between(mFromRotation, mToRotation, pProgress));
	}
}
