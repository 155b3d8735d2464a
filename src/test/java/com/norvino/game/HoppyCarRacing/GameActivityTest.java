/*
 * Drives the real GameActivity under Robolectric. It advances the main looper's clock and sends
 * touches to the render view at camera coordinates. Scenes are inspected through SceneManager and
 * ResourceManager. The helpers find entities by their texture region and convert scene positions
 * into screen taps. Most tests walk the usual path: splash, ad, menu, then a race with the traffic
 * moved out of the way. Each test starts a fresh activity, but the singletons are shared across
 * tests.
 */
package com.norvino.game.HoppyCarRacing;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.norvino.game.HighwayCarRacing.R;
import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.extra.GameOptions;
import com.norvino.game.HoppyCarRacing.extra.HUDoptions;
import com.norvino.game.HoppyCarRacing.manager.ResourceManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.norvino.game.HoppyCarRacing.manager.SceneManager.SceneType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private final ResourceManager resources = ResourceManager.getInstance();
    private final GameOptions options = GameOptions.getInstance();

    @Before
    public void start() {
        // setup runs the activity through create, start and resume.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    private void idle(double seconds) {
        // Moves the main looper's clock forward and runs everything due by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private BaseScene scene() {
        return SceneManager.getInstance().getCurrentScene();
    }

    private SceneManager.SceneType shown() {
        return scene().getSceneType();
    }

    private HUDoptions hud() {
        return (HUDoptions) resources.camera.getHUD();
    }

    private boolean back() {
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** A finger down and up on the render surface view, at camera coordinates. */
    private void tap(float x, float y) {
        View view = activity.findViewById(R.id.SurfaceViewId);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Camera coordinates (480x800) are scaled to the view's pixel size, then a finger down
            // and up are sent.
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * view.getWidth() / 480, y * view.getHeight() / 800, 0));
        }
    }

    /** Taps the entity's centre; the HUD and its menu use camera coordinates. */
    private void tap(Entity entity) {
        Entity root = entity;
        while (root.getParent() != null) {
            root = root.getParent();
        }
        float[] center = entity.getSceneCenterCoordinates();
        // Entities in the scene use the chasing game camera. The HUD and its menu use a fixed
        // 480x800 camera at the origin, so their coordinates pass through unchanged.
        Camera camera = root == scene() ? resources.camera : new Camera(0, 0, 480, 800);
        // Subtracting the camera's top-left corner turns scene coordinates into screen
        // coordinates.
        tap(center[0] - camera.getXMin(), center[1] - camera.getYMin());
    }

    /** The sprites of the region below the parent, or the texts for null. */
    private List<Entity> all(Entity parent, Object region) {
        List<Entity> found = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            Entity child = parent.getChildByIndex(i);
            // Sprites match by region; with null, every child that isn't a Sprite matches, and
            // texts() casts those to Text.
            if (child instanceof Sprite ? ((Sprite) child).getTextureRegion() == region : region == null) {
                found.add(child);
            }
            // The search is depth-first, so a parent comes before its own descendants in the list.
            found.addAll(all(child, region));
        }
        return found;
    }

    private Entity find(Object region) {
        return all(scene(), region).get(0);
    }

    private List<String> texts(Entity parent) {
        return all(parent, null).stream().map(text -> ((Text) text).getText().toString()).toList();
    }

    private void toMenu() {
        // One second past the splash timer, by which time the ad scene has passed on to the menu.
        idle(GameActivity.splashTime + 1);
        assertEquals(SCENE_MENU, shown());
    }

    /** From the menu into a race, with the traffic cars moved far ahead. */
    private Sprite play() {
        toMenu();
        tap(find(resources.playRegion));
        assertEquals(SCENE_GAME, shown());
        clearTraffic();
        return (Sprite) find(resources.playerCarRegion);
    }

    private void clearTraffic() {
        for (Entity trafficCar : all(scene(), resources.trafficCarRegion)) {
            // Moves the cars 100000 px up, so they can't be hit during the test.
            trafficCar.setY(-100000);
        }
    }

    /** Puts a traffic car on the player's car, for a crash on the next update. */
    private void crashInto(Sprite player) {
        find(resources.trafficCarRegion).setPosition(player.getX(), player.getY());
        // 0.05 s gives the update handler time to run the collision check.
        idle(0.05);
    }

    @Test
    public void launchShowsSplashThenMenuThroughTheAd() {
        View banner = activity.findViewById(R.id.adView);
        // One second before the splash timer, the splash still shows and the banner is hidden.
        idle(GameActivity.splashTime - 1);
        assertEquals(SCENE_SPLASH, shown());
        assertEquals(View.INVISIBLE, banner.getVisibility());
        toMenu();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void withoutALoadedAdTheMenuFollowsTheSplash() {
        // With no ad loaded, the ad scene goes straight on to the menu.
        activity.isAdLoaded = false;
        toMenu();
    }

    @Test
    public void menuLeadsToSettingsWithAClickAndBackLeavesTheApp() {
        toMenu();
        tap(find(resources.settingsRegion));
        assertEquals(SCENE_SETTING, shown());
        assertTrue(resources.btnClickSound.isPlaying());
        back();
        assertEquals(SCENE_MENU, shown());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsToggleSoundWithTheMusicAndVibration() {
        // Focus starts the music, so there is music for the sound toggle to pause and resume.
        controller.windowFocusChanged(true);
        toMenu();
        tap(find(resources.settingsRegion));
        idle(0.6);
        tap(find(resources.soundIconRegion));
        // Turning sound off also stops the music; the second tap brings both back.
        assertFalse(options.getSoundPrefs() || resources.music.isPlaying());
        tap(find(resources.soundIconRegion));
        assertTrue(options.getSoundPrefs() && resources.music.isPlaying());
        tap(find(resources.vibrationIconRegion));
        assertFalse(options.getVibrationPrefs());
    }

    @Test
    public void raceMovesAfterTheCountdownChasedByTheCamera() {
        Sprite player = play();
        float startY = player.getY();
        // At 4.5 s the countdown is still running, so the car hasn't moved.
        idle(4.5);
        assertEquals(startY, player.getY(), 0);
        idle(6);
        // By 10.5 s the car has raced for several seconds at 300 px/s or more, well over 1000 px.
        assertTrue(player.getY() < startY - 1000);
        // The camera centre stays 230 px above the car's centre, as the chase sets it.
        assertEquals(player.getY() + player.getHeight() / 2 - 230, resources.camera.getCenterY(), 1);
        // The HUD's fourth text holds the score.
        assertTrue(Integer.parseInt(texts(hud()).get(3)) > 0);
        float cameraTop = resources.camera.getYMin();
        // Leapfrogging keeps a road tile covering the camera's top edge.
        assertTrue(all(scene(), resources.roadRegion).stream().anyMatch(road -> road.getY() <= cameraTop));
        float x = player.getX();
        // A lift at x 10, left of the car in the middle lane, moves it one lane left, 160 px.
        tap(10, 600);
        assertEquals(x - 160, player.getX(), 0);
    }

    @Test
    public void hopsTakeJumpIconsAndSkipCrashesWhileCrashesTakeLives() {
        Sprite player = play();
        idle(5.2);
        int hudChildren = hud().getChildCount();
        tap(player);
        assertTrue(resources.jumpSound.isPlaying());
        crashInto(player);
        // The hop is still in its growth phase, so the crash is skipped and no crash sound plays.
        assertTrue(player.getScaleX() > 1);
        assertFalse(resources.crashSound.isPlaying());
        // After 1 s the 0.6 s hop has ended, so the next crash counts.
        idle(1);
        crashInto(player);
        assertTrue(resources.crashSound.isPlaying());
        assertEquals(300, shadowOf(activity.vibrator).getMilliseconds());
        // Two HUD children are gone: one jump icon and one life icon.
        assertEquals(hudChildren - 2, hud().getChildCount());
        // The car that hit the player was moved above the camera's top edge.
        assertTrue(find(resources.trafficCarRegion).getY() < resources.camera.getYMin());
        clearTraffic();
        for (int i = 0; i < 3; i++) {
            tap(player);
            idle(1);
        }
        // The first two taps use the last two jumps and the third is ignored, so four icons are
        // gone in all.
        assertEquals(hudChildren - 4, hud().getChildCount());
    }

    @Test
    public void pauseWorksOnlyAfterTheCountdownAndItsMenuResumesOrLeaves() {
        Sprite player = play();
        // During the countdown the pause button does nothing.
        tap(hud().pauseSprite);
        assertFalse(hud().paused);
        idle(5.2);
        tap(hud().pauseSprite);
        idle(0.5);
        // The pause menu appears on an update after the tap.
        assertTrue(hud().hasChildScene());
        float y = player.getY();
        idle(1);
        // While paused, the car doesn't move.
        assertEquals(y, player.getY(), 0);
        tap(all(hud().getChildScene(), resources.resumeRegion).get(0));
        assertFalse(hud().paused || hud().hasChildScene());
        // Back pauses just as the pause button does; the menu item then leaves for the main menu.
        back();
        idle(0.1);
        tap(all(hud().getChildScene(), resources.menuRegion).get(0));
        assertEquals(SCENE_MENU, shown());
        // Leaving the race took the HUD off the camera.
        assertNull(resources.camera.getHUD());
    }

    @Test
    public void thirdCrashStoresTheScoresAndRetryRacesAgain() {
        Sprite player = play();
        idle(7);
        for (int i = 0; i < 3; i++) {
            // Three crashes end the race and open the result scene.
            crashInto(player);
        }
        assertEquals(SCENE_FINISH, shown());
        long score = options.getLastScorePrefs();
        assertTrue(score > 0);
        // On a first run, the high score equals this race's score.
        assertEquals(score, options.getHighScorePrefs());
        assertNull(resources.camera.getHUD());
        // Disposing the race centred the camera at y 400.
        assertEquals(400, resources.camera.getCenterY(), 0);
        tap(find(resources.retryRegion));
        clearTraffic();
        idle(5.2);
        for (int i = 0; i < 3; i++) {
            // This race crashes just after its countdown, so it scores less and the high score
            // stays.
            crashInto((Sprite) find(resources.playerCarRegion));
        }
        assertTrue(options.getLastScorePrefs() < score);
        assertEquals(score, options.getHighScorePrefs());
        tap(find(resources.menuRegion));
        assertEquals(SCENE_MENU, shown());
    }

    @Test
    public void resultShowsLevelBadgeAndDistanceAtTheBandEdges() {
        toMenu();
        // Each pair of rows sits on either side of a band edge: 499/500, 999/1000 and 1999/2000.
        Object[][] bands = {{499, "begginer", resources.rank4Region, "8.99"}, {500, "intermediate", resources.rank3Region, "9.00"},
                {999, "intermediate", resources.rank3Region, "18.00"}, {1000, "advanced", resources.rank2Region, "18.01"},
                {1999, "advanced", resources.rank2Region, "36.01"}, {2000, "professional", resources.rank1Region, "36.03"}};
        for (Object[] band : bands) {
            options.setLastScorePrefs((Integer) band[0]);
            SceneManager.getInstance().loadResultScene(resources.engine, (Integer) band[0]);
            assertTrue(texts(scene()).containsAll(List.of("Score level:  " + band[1], "Travel distance:  " + band[3] + " Km")));
            // After 3 s the badge animation is done, and the badge ends at scale 1.5.
            idle(3);
            Entity badge = find(band[2]);
            assertTrue(badge.isVisible() && badge.getScaleX() == 1.5f);
            back();
            assertEquals(SCENE_MENU, shown());
        }
    }

    @Test
    public void firstRunDefaultsAndAStoredChoiceStays() {
        // Before anything is stored, sound and vibration are on and both scores are 0.
        assertTrue(options.getSoundPrefs() && options.getVibrationPrefs());
        assertEquals(0, options.getHighScorePrefs() + options.getLastScorePrefs());
        SharedPreferences prefs = options.gamePrefs;
        prefs.edit().clear().putBoolean("sound", false).commit();
        // Re-reading keeps the stored sound choice. Vibration falls back to on without being
        // written.
        options.initGameData(activity);
        assertFalse(options.getSoundPrefs() || prefs.contains("vibration"));
        assertTrue(options.getVibrationPrefs());
    }

    @Test
    public void pauseAndFocusLossPauseTheSoundsAndTheMusic() {
        controller.windowFocusChanged(true);
        resources.crashSound.play();
        controller.pause();
        // While paused, music and sounds are halted and back returns false.
        assertFalse(resources.music.isPlaying() || resources.crashSound.isPlaying() || back());
        controller.resume().windowFocusChanged(true);
        assertTrue(resources.music.isPlaying());
        resources.jumpSound.play();
        controller.windowFocusChanged(false);
        // Losing focus pauses the music and the sounds.
        assertFalse(resources.music.isPlaying() || resources.jumpSound.isPlaying());
    }
}
