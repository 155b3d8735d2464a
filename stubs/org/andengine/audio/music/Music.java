// Stand-in for AndEngine (GLES2 API).
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {
    /**
     * Ignored here; AndEngine sets its player to loop.
     */
    public void setLooping(boolean pLooping) { }
}
