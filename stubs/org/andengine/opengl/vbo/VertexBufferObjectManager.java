/* Stand-in for AndEngine's VertexBufferObjectManager (the engine is not served by Maven Central): the
 * engine's handle for vertex buffers; nothing is drawn here. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
