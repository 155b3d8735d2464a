// Stand-in for AndEngine (GLES2 API).
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
    public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
        super(pEngineOptions);
        // AndEngine sleeps its update thread to hold the rate; here 30 fps gives a 33 ms delay
        // between frames.
        mFrameMilliseconds = 1000 / pFramesPerSecond;
    }
}
