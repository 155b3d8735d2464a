package com.norvino.game.HighwayCarRacing;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
