// Stand-in for AndEngine (GLES2 API).
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
