/*
 * Shows the settings panel with two toggle icons, one for vibration and one for sound. Each icon's
 * tile index mirrors the stored GameOptions preference: tile 0 means on and tile 1 means off.
 * createScene builds the background first because both icons are attached to it as children, then
 * plays the panel's slide-and-grow entry animation. Each tap flips an icon's tile and writes the
 * new preference at once, and the sound toggle also stops or resumes audio through SoundHandler.
 * The back key returns to the menu scene.
 */
package com.norvino.game.HoppyCarRacing.scene;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.extra.GameOptions;
import com.norvino.game.HoppyCarRacing.extra.SoundHandler;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class SettingScene extends BaseScene {
    private Sprite settingsBackgroundSprite;
    private AnimatedSprite vibrationAnimatedSprite;
    private AnimatedSprite soundAnimatedSprite;

    @Override
    public void createScene() {
        createBackground();
        createSettingsScene();
        openSettingsScene();
    }

    @Override
    public void onBackKeyPressed() {
        SceneManager.getInstance().loadMenuScene(engine);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SETTING;
    }

    @Override
    public void disposeScene() {
        gameActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void createBackground() {
        settingsBackgroundSprite = new Sprite(0, 0,
                resourceManager.backgroundSettingsSceneRegion, vertexBufferObjectManager);
        attachChild(settingsBackgroundSprite);
    }

    /**
     * The MoveXModifier captures the camera width as its start X here, sliding the panel in from
     * the right to X 0 over half a second while it grows from 0.1 to full size. The centring
     * setPosition that follows holds X only until the modifier rewrites it on its updates; the
     * centred Y stays.
     */
    private void openSettingsScene() {
        settingsBackgroundSprite.setPosition(camera.getWidth(), 0);
        settingsBackgroundSprite.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.5f, 0.1f, 1), new MoveXModifier(0.5f, settingsBackgroundSprite.getX(), 0)));
        settingsBackgroundSprite.setPosition(camera.getWidth() / 2 - settingsBackgroundSprite.getWidth() / 2,
                camera.getHeight() / 2 - settingsBackgroundSprite.getHeight() / 2);
    }

    private void createSettingsScene() {
        vibrationAnimatedSprite = new AnimatedSprite(0, 0, resourceManager.vibrationIconRegion, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // The sound preference is checked before anything is toggled here, so the click
                // plays on every up event while sound is on.
                if (pSceneTouchEvent.isActionUp() && GameOptions.getInstance().getSoundPrefs()) {
                    SoundHandler.getInstance().playBtnClickSound();
                }
                // Tile 0 means vibration is on, so an up event on tile 0 turns it off and any
                // other up event turns it on. The method returns true for every event, so down and
                // move events are consumed too.
                if (pSceneTouchEvent.isActionUp() && vibrationAnimatedSprite.getCurrentTileIndex() == 0) {
                    vibrationAnimatedSprite.setCurrentTileIndex(1);
                    GameOptions.getInstance().setVibrationPrefs(false);
                } else if (pSceneTouchEvent.isActionUp()) {
                    vibrationAnimatedSprite.setCurrentTileIndex(0);
                    GameOptions.getInstance().setVibrationPrefs(true);
                }
                return true;
            }
        };

        soundAnimatedSprite = new AnimatedSprite(0, 0, resourceManager.soundIconRegion, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // The preference is read before it flips, so the click only plays when sound is
                // being switched on and stays silent when it is switched off.
                if (pSceneTouchEvent.isActionUp() && !GameOptions.getInstance().getSoundPrefs()) {
                    SoundHandler.getInstance().playBtnClickSound();
                }
                // Turning sound off both stops sounds and pauses music; turning it back on only
                // resumes music.
                if (pSceneTouchEvent.isActionUp() && soundAnimatedSprite.getCurrentTileIndex() == 0) {
                    soundAnimatedSprite.setCurrentTileIndex(1);
                    GameOptions.getInstance().setSoundPrefs(false);
                    SoundHandler.getInstance().stopAllSound();
                    SoundHandler.getInstance().pauseAllMusic();
                } else if (pSceneTouchEvent.isActionUp()) {
                    soundAnimatedSprite.setCurrentTileIndex(0);
                    GameOptions.getInstance().setSoundPrefs(true);
                    SoundHandler.getInstance().resumeMusic();
                }
                return true;
            }
        };

        // Each icon starts on the tile matching its saved preference, so the screen opens showing
        // the current state.
        if (GameOptions.getInstance().getSoundPrefs()) {
            soundAnimatedSprite.setCurrentTileIndex(0);
        } else {
            soundAnimatedSprite.setCurrentTileIndex(1);
        }

        if (GameOptions.getInstance().getVibrationPrefs()) {
            vibrationAnimatedSprite.setCurrentTileIndex(0);
        } else {
            vibrationAnimatedSprite.setCurrentTileIndex(1);
        }

        vibrationAnimatedSprite.setScale(1.5f);
        soundAnimatedSprite.setScale(1.5f);

        registerTouchArea(vibrationAnimatedSprite);
        registerTouchArea(soundAnimatedSprite);

        // Positions are set before the icons are attached. As children of the background they are
        // placed in the panel's coordinates and move and scale with it during the entry animation.
        setSettingsComponentPosition();

        settingsBackgroundSprite.attachChild(vibrationAnimatedSprite);
        settingsBackgroundSprite.attachChild(soundAnimatedSprite);
    }

    private void setSettingsComponentPosition() {

        // X is half the camera width minus half the icon width, measured in the panel's
        // coordinates; the vibration icon sits at Y 475 and the sound icon at Y 259.
        vibrationAnimatedSprite.setPosition(camera.getWidth() / 2 - vibrationAnimatedSprite.getWidth() / 2, 475);
        soundAnimatedSprite.setPosition(camera.getWidth() / 2 - soundAnimatedSprite.getWidth() / 2, 259);
    }
}
