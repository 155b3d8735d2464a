// Stand-in for AndEngine (GLES2 API).
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
    private final Camera mCamera;
    private final AudioOptions mAudioOptions = new AudioOptions();
    private final RenderOptions mRenderOptions = new RenderOptions();

    /**
     * Keeps only the camera; AndEngine also keeps fullscreen, orientation and resolution policy.
     */
    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, FillResolutionPolicy pResolutionPolicy, Camera pCamera) {
        mCamera = pCamera;
    }

    public Camera getCamera() { return mCamera; }
    public AudioOptions getAudioOptions() { return mAudioOptions; }
    public RenderOptions getRenderOptions() { return mRenderOptions; }

    public static class AudioOptions {
        public AudioOptions setNeedsMusic(boolean pNeedsMusic) { return this; }
        public AudioOptions setNeedsSound(boolean pNeedsSound) { return this; }
    }

    public static class RenderOptions {
        public RenderOptions setDithering(boolean pDithering) { return this; }
    }
}
