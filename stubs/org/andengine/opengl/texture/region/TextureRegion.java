// Stand-in for AndEngine (GLES2 API).
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
    private final float mWidth, mHeight;

    public TextureRegion(float pWidth, float pHeight) { mWidth = pWidth; mHeight = pHeight; }
    public float getWidth() { return mWidth; }
    public float getHeight() { return mHeight; }
}
