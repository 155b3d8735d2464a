// Stand-in for AndEngine (GLES2 API).
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.TextureManager;

public class FontFactory {
    public static Font create(FontManager pFontManager, TextureManager pTextureManager, int pTextureWidth, int pTextureHeight, Typeface pTypeface, float pSize) {
        // Ignores both managers and the texture size, which AndEngine uses to build the font's
        // texture.
        return new Font(pTypeface, pSize);
    }
}
