/*
 * Lets a scene wait for the interstitial to close before moving on.
 */
package com.norvino.game.HoppyCarRacing.extra;

/**
 * Told by GameActivity when its interstitial ad closes.
 */
public interface AdStatusListener {
    void onAdClosed();
}
