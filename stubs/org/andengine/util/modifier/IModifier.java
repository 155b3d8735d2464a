// Stand-in for AndEngine (GLES2 API).
package org.andengine.util.modifier;

public interface IModifier<T> {
    /** Advances by up to the given seconds and returns how many of them it used. */
    float onUpdate(float pSecondsElapsed, T pItem);

    boolean isFinished();

    void reset();
}
