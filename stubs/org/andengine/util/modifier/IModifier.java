/* Stand-in for AndEngine's IModifier (the engine is not served by Maven Central): a change applied to an
 * item over time, with a listener told when it starts and when it finishes. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Finished modifiers are always removed from their entity. */
	boolean isAutoUnregisterWhenFinished();

	boolean isFinished();

	/** Runs up to pSecondsElapsed of the modifier and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
