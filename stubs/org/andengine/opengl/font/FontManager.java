// Stand-in for AndEngine (GLES2 API).
package org.andengine.opengl.font;

public class FontManager {
}
