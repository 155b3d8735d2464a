/*
 * Shows the main menu: a background and two buttons. Each button reacts on finger lift by playing
 * the click, when sound is on, and asking SceneManager for the race or the settings scene. The
 * back key closes the activity.
 */
package com.norvino.game.HoppyCarRacing.scene;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.extra.GameOptions;
import com.norvino.game.HoppyCarRacing.extra.SoundHandler;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Main menu with Play (to the race) and Settings buttons. Back leaves the app.
 */
public class MainMenuScene extends BaseScene {
    @Override
    public void createScene() {
        // Attached first, so it draws beneath the buttons.
        attachChild(new Sprite(0, 0, resourceManager.backgroundMenuSceneRegion, vertexBufferObjectManager));
        // Play has its top edge at y 400 and Settings at y 500.
        createButton(resourceManager.playRegion, 400f, SceneManager.SceneType.SCENE_GAME);
        createButton(resourceManager.settingsRegion, 500f, SceneManager.SceneType.SCENE_SETTING);
    }

    /** A button centred at y that clicks, when sound is on, and loads the target on finger lift. */
    private void createButton(ITextureRegion region, float y, final SceneManager.SceneType target) {
        Sprite button = new Sprite(0, 0, region, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Finger down and move events are not consumed; only the lift acts.
                if (!pSceneTouchEvent.isActionUp()) {
                    return false;
                }
                // The sound preference is checked here, since SoundHandler doesn't check it.
                if (GameOptions.getInstance().getSoundPrefs()) {
                    SoundHandler.getInstance().playBtnClickSound();
                }
                // Every target other than SCENE_GAME opens the settings scene.
                if (target == SceneManager.SceneType.SCENE_GAME) {
                    SceneManager.getInstance().loadGameScene(engine);
                } else {
                    SceneManager.getInstance().loadSettingScene(engine);
                }
                return true;
            }
        };
        // x centres the button across the camera width; y is used as given.
        button.setPosition(camera.getWidth() / 2 - button.getWidth() / 2, y);
        // Without registering the touch area, onAreaTouched would never be called.
        registerTouchArea(button);
        attachChild(button);
    }

    @Override
    public void onBackKeyPressed() {
        gameActivity.finish();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        detachSelf();
        dispose();
    }
}
