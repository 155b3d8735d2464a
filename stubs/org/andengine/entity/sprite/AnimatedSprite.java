// Stand-in for AndEngine (GLES2 API): a loop count of n plays the frames n + 1 times.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
    private int mCurrentTileIndex, mLoopCount, mRemainingLoopCount;
    private long[] mFrameDurations;
    private float mFrameProgress;
    private IAnimationListener mListener;

    public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public int getCurrentTileIndex() { return mCurrentTileIndex; }
    public void setCurrentTileIndex(int pTileIndex) { mCurrentTileIndex = pTileIndex; }

    public void animate(long[] pFrameDurations, int pLoopCount, IAnimationListener pAnimationListener) {
        mFrameDurations = pFrameDurations;
        mLoopCount = mRemainingLoopCount = pLoopCount;
        mListener = pAnimationListener;
        mFrameProgress = 0;
        mCurrentTileIndex = 0;
        // The listener must not be null in this stub, unlike AndEngine, which accepts null and
        // skips its callbacks.
        mListener.onAnimationStarted(this, pLoopCount);
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        super.onUpdate(pSecondsElapsed);
        mFrameProgress += pSecondsElapsed * 1000;
        while (mFrameDurations != null && mFrameProgress >= mFrameDurations[mCurrentTileIndex]) {
            mFrameProgress -= mFrameDurations[mCurrentTileIndex];
            if (mCurrentTileIndex + 1 < mFrameDurations.length) {
                mListener.onAnimationFrameChanged(this, mCurrentTileIndex, ++mCurrentTileIndex);
            } else if (mRemainingLoopCount == 0) {
                mFrameDurations = null;
                mListener.onAnimationFinished(this);
            } else {
                mRemainingLoopCount -= mRemainingLoopCount > 0 ? 1 : 0;
                mListener.onAnimationLoopFinished(this, mRemainingLoopCount, mLoopCount);
                mListener.onAnimationFrameChanged(this, mCurrentTileIndex, mCurrentTileIndex = 0);
            }
        }
    }

    public interface IAnimationListener {
        void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

        void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

        void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

        void onAnimationFinished(AnimatedSprite pAnimatedSprite);
    }
}
