// Stand-in for AndEngine (GLES2 API): sound output is a device, so only the state is kept.
package org.andengine.audio;

public abstract class BaseAudioEntity {
    private boolean mPlaying;

    public boolean isPlaying() { return mPlaying; }

    public void play() { mPlaying = true; }

    public void stop() { mPlaying = false; }

    public void pause() { mPlaying = false; }

    public void resume() { mPlaying = true; }
}
