/* Stand-in for AndEngine's DelayModifier (the engine is not served by Maven Central): waits its duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, null);
	}

	@Override
	protected void onSetProgress(final Entity pEntity, final float pProgress) {
	}
}
