// Stand-in for AndEngine (GLES2 API).
package org.andengine.opengl.texture;

public class TextureManager {
}
