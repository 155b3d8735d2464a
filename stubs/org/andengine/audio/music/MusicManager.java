// Stand-in for AndEngine (GLES2 API).
package org.andengine.audio.music;

public class MusicManager {
}
