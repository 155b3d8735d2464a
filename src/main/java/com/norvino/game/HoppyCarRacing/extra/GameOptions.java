/*
 * Keeps the game's settings and scores in one private SharedPreferences file through an eagerly
 * created singleton. initGameData must run first: it opens the file, creates the shared editor and
 * writes defaults. Until then gamePrefs and editor are null, so any getter or setter would throw a
 * NullPointerException. Each setter commits at once.
 */
package com.norvino.game.HoppyCarRacing.extra;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvino.game.HoppyCarRacing.GameActivity;

public class GameOptions {
    private static final String GAME_PREFS = "GAME_BUBBLE_STROKE";
    public SharedPreferences gamePrefs;

    public boolean getSoundPrefs() {
        return gamePrefs.getBoolean("sound", true);
    }

    public SharedPreferences.Editor editor;
    public boolean getVibrationPrefs() {
        return gamePrefs.getBoolean("vibration", true);
    }

    public void setSoundPrefs(boolean isSoundEnabled) {
        editor.putBoolean("sound", isSoundEnabled);
        editor.commit();
    }
    public boolean getMusicPrefs() {
        // Reads the same "sound" key as getSoundPrefs, and setMusicPrefs writes that key too, so
        // music and sound effects switch together.
        return gamePrefs.getBoolean("sound", true);
    }

    public void setMusicPrefs(boolean isSoundEnabled) {
        editor.putBoolean("sound", isSoundEnabled);
        editor.commit();
    }

    public void setVibrationPrefs(boolean vibration_status) {
        editor.putBoolean("vibration", vibration_status);
        editor.commit();
    }

    public long getHighScorePrefs() {
        return gamePrefs.getLong("high_score",0);
    }

    public void setHighScorePrefs(long val) {
        editor.putLong("high_score",val);
        editor.commit();
    }
    public long getLastScorePrefs() {
        return gamePrefs.getLong("last_score",0);
    }

    public void setLastScorePrefs(long val) {
        editor.putLong("last_score",val);
        editor.commit();
    }

    private static final GameOptions INSTANCE = new GameOptions();

    public static GameOptions getInstance() {
        return INSTANCE;
    }
    public void initGameData(GameActivity gameActivity) {
        gamePrefs = gameActivity.getSharedPreferences(GAME_PREFS, Context.MODE_PRIVATE);
        editor = gamePrefs.edit();
        // Defaults are written only when both sound and vibration are missing; if just one is
        // present, the absent one still reads as true through the getters' default.
        if(!gamePrefs.contains("sound") && !gamePrefs.contains("vibration"))
        {
            editor.putBoolean("sound", true);
            editor.putBoolean("vibration", true);
            editor.commit();
        }
        // Each score key is filled separately and only when absent, so stored scores are never
        // overwritten.
        if(!gamePrefs.contains("high_score"))
        {
            editor.putLong("high_score", 0);
            editor.commit();
        }  if(!gamePrefs.contains("last_score"))
        {
            editor.putLong("last_score", 0);
            editor.commit();
        }
    }
}
