/* Stand-in for AndEngine's MoveXModifier (the engine is not served by Maven Central): moves x from one
 * value to another over its duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class MoveXModifier extends DurationEntityModifier {
	private final float mFromX;
	private final float mToX;

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX) {
		super(pDuration, null);
		mFromX = pFromX;
		mToX = pToX;
	}

	@Override
	protected void onSetProgress(final Entity pEntity, final float pProgress) {
		pEntity.setPosition(between(mFromX, mToX, pProgress), pEntity.getY());
	}
}
