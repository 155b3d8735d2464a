/*
 * Sits between splash and menu as an empty scene while the interstitial shows. It registers itself
 * with GameActivity as the close listener, and either the close callback or a missing ad moves on
 * to the main menu.
 */
package com.norvino.game.HoppyCarRacing.scene;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.extra.AdStatusListener;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;

/**
 * Shows the interstitial after the splash and goes to the main menu once it closes, or at once
 * if no interstitial has loaded.
 */
public class AdScene extends BaseScene implements AdStatusListener {
    @Override
    public void createScene() {
        // Runs on the next update, once this scene has become the current one.
        gameActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (gameActivity.isAdLoaded) {
                    // The listener is registered before the ad is shown, so a close that comes at
                    // once still reaches this scene.
                    gameActivity.setAdStatusListener(AdScene.this);
                    gameActivity.showInterstitial();
                } else {
                    // Loading the menu disposes this scene through SceneManager.setScene.
                    SceneManager.getInstance().loadMenuScene(engine);
                }
            }
        });
    }

    @Override
    public void onAdClosed() {
        SceneManager.getInstance().loadMenuScene(engine);
    }

    @Override
    public void onBackKeyPressed() {
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_AD;
    }

    @Override
    public void disposeScene() {
        detachSelf();
        dispose();
    }
}
