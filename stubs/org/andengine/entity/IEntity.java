/* Stand-in for AndEngine's IEntity (the engine is not served by Maven Central): what the game calls on an
 * entity that it only knows by this type. */
package org.andengine.entity;

public interface IEntity {
	void attachChild(IEntity pEntity);

	void setVisible(boolean pVisible);

	void setRotation(float pRotation);

	void setScale(float pScale);

	void onUpdate(float pSecondsElapsed);
}
