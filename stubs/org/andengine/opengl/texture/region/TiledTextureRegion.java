// Stand-in for AndEngine (GLES2 API).
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion {
    public TiledTextureRegion(float pTileWidth, float pTileHeight) {
        super(pTileWidth, pTileHeight);
    }
}
