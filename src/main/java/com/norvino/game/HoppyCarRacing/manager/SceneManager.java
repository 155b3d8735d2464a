/*
 * Singleton that keeps the one current scene. Each load builds a new scene, disposes the one it
 * replaces and hands the new scene to the engine. The splash is the exception: it goes to the
 * engine through the creation callback. Scene objects are never reused; every visit builds a fresh
 * one.
 */
package com.norvino.game.HoppyCarRacing.manager;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.scene.AdScene;
import com.norvino.game.HoppyCarRacing.scene.GameScene;
import com.norvino.game.HoppyCarRacing.scene.MainMenuScene;
import com.norvino.game.HoppyCarRacing.scene.ResultScene;
import com.norvino.game.HoppyCarRacing.scene.SettingScene;
import com.norvino.game.HoppyCarRacing.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

/**
 * Process-wide switch between the scenes. Each load disposes the scene it replaces and sets the
 * new one on the engine.
 */
public class SceneManager {
    private static final SceneManager INSTANCE = new SceneManager();
    /**
     * Null until createSplashScene runs; after that it always points at the scene the engine
     * shows.
     */
    private BaseScene currentScene;

    public enum SceneType {
        SCENE_SPLASH, SCENE_AD, SCENE_MENU, SCENE_GAME, SCENE_SETTING, SCENE_FINISH
    }

    public static SceneManager getInstance() {
        return INSTANCE;
    }

    public BaseScene getCurrentScene() {
        return currentScene;
    }

    /**
     * Disposes the old scene before the new one is set, so the old scene's teardown runs first.
     * For GameScene, that teardown removes the HUD and resets the camera before the next scene is
     * shown.
     */
    private void setScene(BaseScene scene, Engine engine) {
        if (currentScene != null) {
            currentScene.disposeScene();
        }
        currentScene = scene;
        engine.setScene(scene);
    }

    /**
     * Doesn't go through setScene: there is no earlier scene to dispose, and the engine takes the
     * splash from the callback.
     */
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
        // The splash region must be loaded before the SplashScene constructor runs createScene.
        ResourceManager.getInstance().loadSplashScreen();
        currentScene = new SplashScene();
        pOnCreateSceneCallback.onCreateSceneFinished(currentScene);
    }

    public void createAdScene(Engine engine) {
        setScene(new AdScene(), engine);
    }

    public void loadMenuScene(Engine engine) {
        setScene(new MainMenuScene(), engine);
    }

    public void loadSettingScene(Engine engine) {
        setScene(new SettingScene(), engine);
    }

    public void loadGameScene(Engine engine) {
        setScene(new GameScene(), engine);
    }

    /**
     * The score reaches the result scene through its constructor.
     */
    public void loadResultScene(Engine engine, int score) {
        setScene(new ResultScene(score), engine);
    }
}
