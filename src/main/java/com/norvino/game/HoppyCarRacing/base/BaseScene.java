/*
 * Gives every game scene the engine, activity, camera and vertex buffer manager that
 * ResourceManager holds. The values are copied once, when the scene is built. It also fixes the
 * four calls SceneManager and the activity make on a scene: build, back key, type and dispose.
 */
package com.norvino.game.HoppyCarRacing.base;

import com.norvino.game.HoppyCarRacing.GameActivity;
import com.norvino.game.HoppyCarRacing.manager.ResourceManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base of the game's scenes, with fields from ResourceManager. The constructor runs createScene,
 * before any subclass field is set.
 */
public abstract class BaseScene extends Scene {
    protected Engine engine;
    protected GameActivity gameActivity;
    protected ResourceManager resourceManager;
    protected BoundCamera camera;
    protected VertexBufferObjectManager vertexBufferObjectManager;

    public BaseScene() {
        // These are copies taken at construction, so ResourceManager.prepareManager must already
        // have run or every field here stays null.
        resourceManager = ResourceManager.getInstance();
        engine = resourceManager.engine;
        gameActivity = resourceManager.gameActivity;
        camera = resourceManager.camera;
        vertexBufferObjectManager = resourceManager.vbom;
        createScene();
    }

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();
}
