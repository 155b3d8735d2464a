/*
 * Process-wide holder, filled in two phases. prepareManager stores the engine, activity, camera
 * and buffer manager. The load methods then build textures, the font and the audio from assets and
 * publish them in public fields, which the scenes read directly. Loading goes in steps: splash
 * first, then font, menu, game and audio. A region field stays null until its load method has run.
 */
package com.norvino.game.HoppyCarRacing.manager;

import android.graphics.Typeface;

import com.norvino.game.HoppyCarRacing.GameActivity;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import java.io.IOException;

/**
 * Holds the engine objects and the regions, font and audio of the scenes. prepareManager must run
 * before any load call.
 */
public class ResourceManager {
    /**
     * Created eagerly, so getInstance never returns null, even before prepareManager.
     */
    private static final ResourceManager INSTANCE = new ResourceManager();

    public Engine engine;
    public GameActivity gameActivity;
    public BoundCamera camera;
    public VertexBufferObjectManager vbom;
    public Font font;

    public ITextureRegion splashRegion;
    // Main menu, settings and result scenes. The icons have two tiles each: 0 is on, 1 is off.
    public ITextureRegion backgroundMenuSceneRegion, playRegion, settingsRegion, backgroundSettingsSceneRegion;
    public TiledTextureRegion vibrationIconRegion, soundIconRegion;
    public ITextureRegion backgroundResultSceneRegion, retryRegion, menuRegion, rank1Region, rank2Region, rank3Region, rank4Region;
    // Race and its HUD. The countdown has five frames side by side.
    public ITextureRegion roadRegion, playerCarRegion, trafficCarRegion, highscoreRegion, scoreRegion, lifeRegion, jumpRegion;
    public ITextureRegion hudPauseRegion, resumeRegion;
    public TiledTextureRegion loadingTiledRegion;

    public Sound crashSound, jumpSound, btnClickSound;
    public Music music;

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Writes the engine objects straight into the singleton; later calls overwrite them.
     */
    public static void prepareManager(Engine engine, GameActivity gameActivity, BoundCamera camera, VertexBufferObjectManager vbom) {
        getInstance().engine = engine;
        getInstance().gameActivity = gameActivity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }

    public void loadSplashScreen() {
        // The base path is static state of the factory, so every later loadRegion and
        // loadTiledRegion call also reads from gfx/; this method must run before the other image
        // loads.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        splashRegion = loadRegion("splash.png");
    }

    public void loadFontResources() {
        // Builds a 512x512 font texture for the default typeface at size 36, and loads it so text
        // can draw.
        font = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), 512, 512, Typeface.DEFAULT, 36);
        font.load();
    }

    public void loadMenuSceneResources() {
        backgroundMenuSceneRegion = loadRegion("menu_background.png");
        playRegion = loadRegion("play.png");
        settingsRegion = loadRegion("settings.png");
        backgroundSettingsSceneRegion = loadRegion("settings_background.png");
        // Two columns in one row, so each tile is half the image width: tile 0 is the on icon,
        // tile 1 the off icon.
        vibrationIconRegion = loadTiledRegion("vibration.png", 2);
        soundIconRegion = loadTiledRegion("sound.png", 2);
        backgroundResultSceneRegion = loadRegion("result_background.png");
        retryRegion = loadRegion("retry.png");
        menuRegion = loadRegion("menu.png");
        rank1Region = loadRegion("rank1.png");
        rank2Region = loadRegion("rank2.png");
        rank3Region = loadRegion("rank3.png");
        rank4Region = loadRegion("rank4.png");
    }

    public void loadGameSceneResources() {
        roadRegion = loadRegion("road.png");
        playerCarRegion = loadRegion("player_car.png");
        trafficCarRegion = loadRegion("traffic_car.png");
        highscoreRegion = loadRegion("highscore.png");
        scoreRegion = loadRegion("score.png");
        lifeRegion = loadRegion("life.png");
        jumpRegion = loadRegion("jump.png");
        hudPauseRegion = loadRegion("pause.png");
        resumeRegion = loadRegion("resume.png");
        // Five columns in one row: a 500 px wide strip would give five 100 px frames.
        loadingTiledRegion = loadTiledRegion("countdown.png", 5);
    }

    /**
     * Throws IOException when a file can't be read; clips created before the failure stay
     * assigned, and music stays null.
     */
    public void loadAudios() throws IOException {
        // Both factories keep their own base path, so each is set before its first create call.
        SoundFactory.setAssetBasePath("sfx/");
        MusicFactory.setAssetBasePath("sfx/");
        crashSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "crash.wav");
        jumpSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "jump.wav");
        btnClickSound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), gameActivity, "click.wav");
        music = MusicFactory.createMusicFromAsset(engine.getMusicManager(), gameActivity, "music.wav");
        // Loops so the background track restarts by itself when it ends.
        music.setLooping(true);
    }

    /** One atlas per image, each large enough for the biggest one (480x800). */
    private ITextureRegion loadRegion(String file) {
        // Each call builds and loads a new atlas, so calling a load method twice makes new
        // textures instead of reusing the old ones.
        BitmapTextureAtlas atlas = new BitmapTextureAtlas(engine.getTextureManager(), 512, 1024);
        // The image is placed at the atlas origin before load, so its bitmap is part of the
        // upload.
        ITextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, gameActivity, file, 0, 0);
        atlas.load();
        return region;
    }

    private TiledTextureRegion loadTiledRegion(String file, int columns) {
        BitmapTextureAtlas atlas = new BitmapTextureAtlas(engine.getTextureManager(), 512, 1024);
        // The image is cut into columns x 1 tiles of equal width, placed at the atlas origin.
        TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, gameActivity, file, 0, 0, columns, 1);
        atlas.load();
        return region;
    }
}
