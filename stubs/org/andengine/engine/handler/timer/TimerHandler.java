// Stand-in for AndEngine (GLES2 API).
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float mTimerSeconds;
    private final ITimerCallback mTimerCallback;
    private float mSecondsPassed;

    public TimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
        mTimerSeconds = pTimerSeconds;
        mTimerCallback = pTimerCallback;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (mSecondsPassed < mTimerSeconds && (mSecondsPassed += pSecondsElapsed) >= mTimerSeconds) {
            mTimerCallback.onTimePassed(this);
        }
    }

    @Override
    public void reset() { mSecondsPassed = 0; }
}
