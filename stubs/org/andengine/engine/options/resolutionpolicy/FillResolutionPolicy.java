/* Stand-in for AndEngine's FillResolutionPolicy (the engine is not served by Maven Central): the camera's
 * area is stretched over the whole view, which is what the Engine stand-in always does. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
