/*
 * Singleton wrapper around the clips in ResourceManager, used by scenes and the activity. It keeps
 * calls from touching audio that loadAudios hasn't created yet.
 */
package com.norvino.game.HoppyCarRacing.extra;

import com.norvino.game.HoppyCarRacing.manager.ResourceManager;

/**
 * Plays, stops and pauses ResourceManager's audio; callers check the sound preference. Before the
 * audio is loaded, each call does nothing.
 */
public class SoundHandler {
    private static final SoundHandler INSTANCE = new SoundHandler();
    private final ResourceManager resourceManager = ResourceManager.getInstance();

    public static SoundHandler getInstance() {
        return INSTANCE;
    }

    /**
     * music stands for all four clips because loadAudios assigns it last; if creating any clip
     * threw first, music is still null and every method here does nothing.
     */
    private boolean loaded() {
        return resourceManager.music != null;
    }

    public void playBtnClickSound() {
        if (loaded()) {
            resourceManager.btnClickSound.play();
        }
    }

    public void stopAllSound() {
        if (loaded()) {
            // Stopping ends the sounds outright, while pauseAllSound only pauses them; neither
            // method touches the music.
            resourceManager.crashSound.stop();
            resourceManager.jumpSound.stop();
            resourceManager.btnClickSound.stop();
        }
    }

    public void pauseAllSound() {
        if (loaded()) {
            resourceManager.crashSound.pause();
            resourceManager.jumpSound.pause();
            resourceManager.btnClickSound.pause();
        }
    }

    /**
     * Music is paused apart from the sounds, so focus or lifecycle code can pause one set without
     * the other.
     */
    public void pauseAllMusic() {
        if (loaded()) {
            resourceManager.music.pause();
        }
    }

    /** The background music first starts here, when the window gains focus. */
    public void resumeMusic() {
        if (loaded()) {
            resourceManager.music.resume();
        }
    }
}
