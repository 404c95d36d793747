/* Stand-in for AndEngine's IEntityLoader (the engine is not served by Maven Central): handles one element
 * of a level file. */
package org.andengine.util.level;

import org.andengine.entity.IEntity;
import org.xml.sax.Attributes;

public interface IEntityLoader {
	IEntity onLoadEntity(String pEntityName, Attributes pAttributes);
}
