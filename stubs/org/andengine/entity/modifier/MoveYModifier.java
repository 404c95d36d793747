/* Stand-in for AndEngine's MoveYModifier (the engine is not served by Maven Central): moves y from one
 * value to another over its duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveYModifier extends DurationEntityModifier {
	private final float mFromY;
	private final float mToY;

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		this(pDuration, pFromY, pToY, null);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY,
			final IEntityModifierListener pListener) {
		super(pDuration, pListener);
		mFromY = pFromY;
		mToY = pToY;
	}

	@Override
	protected void onSetProgress(final Entity pEntity, final float pProgress) {
		pEntity.setPosition(pEntity.getX(), between(mFromY, mToY, pProgress));
	}
}
