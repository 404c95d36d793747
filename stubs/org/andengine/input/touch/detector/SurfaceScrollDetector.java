/* Stand-in for AndEngine's SurfaceScrollDetector (the engine is not served by Maven Central): the
 * ScrollDetector, which measures on the view's surface. */
package org.andengine.input.touch.detector;

public class SurfaceScrollDetector extends ScrollDetector {
	public SurfaceScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		super(pScrollDetectorListener);
	}
}
