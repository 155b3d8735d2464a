// Stand-in for AndEngine (GLES2 API).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class SingleValueSpanEntityModifier implements IEntityModifier {
    private final float mDuration, mFromValue, mToValue;
    private final IEntityModifierListener mListener;
    private float mSecondsElapsed = -1;

    public SingleValueSpanEntityModifier(float pDuration, float pFromValue, float pToValue, IEntityModifierListener pListener) {
        mDuration = pDuration;
        mFromValue = pFromValue;
        mToValue = pToValue;
        mListener = pListener;
    }

    protected abstract void onSetValue(IEntity pItem, float pValue);

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (isFinished()) {
            return 0;
        }
        if (mSecondsElapsed < 0) {
            mSecondsElapsed = 0;
            if (mListener != null) {
                mListener.onModifierStarted(this, pItem);
            }
        }
        float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
        mSecondsElapsed += used;
        onSetValue(pItem, mFromValue + (mToValue - mFromValue) * (mDuration == 0 ? 1 : mSecondsElapsed / mDuration));
        if (isFinished() && mListener != null) {
            mListener.onModifierFinished(this, pItem);
        }
        return used;
    }

    @Override
    public boolean isFinished() { return mSecondsElapsed >= mDuration; }

    @Override
    public void reset() { mSecondsElapsed = -1; }
}
