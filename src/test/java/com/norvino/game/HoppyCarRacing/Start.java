/*
 * setup() takes GameActivity through create, start and resume, and then the SceneManager singleton
 * reports the type of the current scene. Next, idleFor moves the main looper's clock forward by
 * splashTime, cut to whole seconds, plus one second. Every task posted with a delay up to that
 * point runs before the second print, and so do the frames the engine posts on that looper.
 */
package com.norvino.game.HoppyCarRacing;

import android.os.Looper;

import com.norvino.game.HoppyCarRacing.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, not a test: Robolectric starts GameActivity as Android would, and the main
 * looper's clock runs past the splash. Prints the scene shown before and after.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Robolectric.buildActivity(GameActivity.class).setup();
        System.out.println(SceneManager.getInstance().getCurrentScene().getSceneType());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds((long) GameActivity.splashTime + 1));
        System.out.println(SceneManager.getInstance().getCurrentScene().getSceneType());
    }
}
