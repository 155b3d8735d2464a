/*
 * Draws the splash image as the first scene and ignores the back key, so the splash can't be left
 * early.
 */
package com.norvino.game.HoppyCarRacing.scene;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * First screen, shown while the other resources load and until GameActivity's splash timer fires.
 */
public class SplashScene extends BaseScene {
    @Override
    public void createScene() {
        // splashRegion must already be loaded, because createScene runs inside the BaseScene
        // constructor.
        attachChild(new Sprite(0, 0, resourceManager.splashRegion, vertexBufferObjectManager));
    }

    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene() {
        detachSelf();
        dispose();
    }
}
