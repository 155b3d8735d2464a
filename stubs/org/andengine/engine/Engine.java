// Stand-in for AndEngine (GLES2 API): updates run on the main looper while started; touches are
// scaled to the camera and go to the HUD, then the scene.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.util.ArrayList;
import java.util.List;

public class Engine implements View.OnTouchListener, Runnable {
    private final Camera mCamera;
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
    private final List<Runnable> mUpdateThreadRunnables = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    protected long mFrameMilliseconds = 16;
    private Scene mScene;
    private boolean mRunning;
    private long mLastTick;

    public Engine(EngineOptions pEngineOptions) {
        mCamera = pEngineOptions.getCamera();
    }

    public Scene getScene() { return mScene; }
    public void setScene(Scene pScene) { mScene = pScene; }
    public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
    public TextureManager getTextureManager() { return mTextureManager; }
    public FontManager getFontManager() { return mFontManager; }
    /**
     * Both managers always exist here; AndEngine's getters throw unless EngineOptions enabled
     * sound or music.
     */
    public SoundManager getSoundManager() { return mSoundManager; }
    public MusicManager getMusicManager() { return mMusicManager; }
    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
    public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }
    /** Runs the runnable at the start of the next update. */
    public void runOnUpdateThread(Runnable pRunnable) { mUpdateThreadRunnables.add(pRunnable); }
    public boolean isRunning() { return mRunning; }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastTick = SystemClock.uptimeMillis();
            mHandler.postDelayed(this, mFrameMilliseconds);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(this);
    }

    /** One frame: updates by the time since the last one, then posts the next. */
    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        onUpdate((now - mLastTick) / 1000f);
        mLastTick = now;
        if (mRunning) {
            mHandler.postDelayed(this, mFrameMilliseconds);
        }
    }

    public void onUpdate(float pSecondsElapsed) {
        List<Runnable> runnables = new ArrayList<>(mUpdateThreadRunnables);
        mUpdateThreadRunnables.clear();
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        for (IUpdateHandler updateHandler : new ArrayList<>(mUpdateHandlers)) {
            updateHandler.onUpdate(pSecondsElapsed);
        }
        // There is no null check here, so an update before setScene throws; AndEngine skips a
        // missing scene.
        mScene.onUpdate(pSecondsElapsed);
        mCamera.onUpdate(pSecondsElapsed);
    }

    @Override
    public boolean onTouch(View pView, MotionEvent pMotionEvent) {
        if (!mRunning) {
            return false;
        }
        float x = pMotionEvent.getX() * mCamera.getWidth() / pView.getWidth();
        float y = pMotionEvent.getY() * mCamera.getHeight() / pView.getHeight();
        int action = pMotionEvent.getActionMasked();
        if ((mCamera.getHUD() == null || !mCamera.getHUD().onSceneTouchEvent(TouchEvent.obtain(x, y, action, 0, pMotionEvent)))) {
            // There is no null check on the scene here; AndEngine returns false when no scene is
            // set.
            mScene.onSceneTouchEvent(TouchEvent.obtain(mCamera.getXMin() + x, mCamera.getYMin() + y, action, 0, pMotionEvent));
        }
        return true;
    }
}
