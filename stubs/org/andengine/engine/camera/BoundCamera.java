// Stand-in for AndEngine (GLES2 API).
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
    public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
        // Never clamps the view; AndEngine's BoundCamera keeps it inside bounds when they are
        // enabled.
        super(pX, pY, pWidth, pHeight);
    }
}
