// Stand-in for AndEngine (GLES2 API).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
    private final IEntityModifier mModifier;

    public LoopEntityModifier(IEntityModifier pModifier) { mModifier = pModifier; }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        float used, left = pSecondsElapsed;
        do {
            left -= used = mModifier.onUpdate(left, pItem);
            if (mModifier.isFinished()) {
                mModifier.reset();
            }
        } while (left > 0 && used > 0);
        return pSecondsElapsed;
    }

    @Override
    public boolean isFinished() { return false; }

    @Override
    public void reset() { mModifier.reset(); }
}
