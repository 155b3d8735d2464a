// Stand-in for AndEngine (GLES2 API).
package org.andengine.audio.sound;

public class SoundManager {
}
