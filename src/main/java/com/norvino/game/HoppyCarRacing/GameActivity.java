/*
 * Hosts the AndEngine game inside an Android layout that also holds an AdMob banner, and drives
 * startup. Engine options load stored preferences and start an interstitial request, resources are
 * prepared, and a splash scene is shown. After splashTime seconds the banner appears and
 * SceneManager switches to the ad scene. Lifecycle and focus callbacks keep isGamePaused in step
 * and pause sound and music through SoundHandler, while ad display is moved to the UI thread and
 * interstitial closes are passed to one optional AdStatusListener.
 */
package com.norvino.game.HoppyCarRacing;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norvino.game.HighwayCarRacing.BuildConfig;
import com.norvino.game.HighwayCarRacing.R;
import com.norvino.game.HoppyCarRacing.extra.AdStatusListener;
import com.norvino.game.HoppyCarRacing.extra.GameOptions;
import com.norvino.game.HoppyCarRacing.extra.SoundHandler;
import com.norvino.game.HoppyCarRacing.manager.ResourceManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;

public class GameActivity extends LayoutGameActivity {
	private AdView adView;
    /**
     * Copies BuildConfig.DEBUG, which is false because Boolean.parseBoolean(null) returns false.
     */
    public boolean CONFIG_DEBUG=BuildConfig.DEBUG;
    public static String TAG="com.norvino.game.HighwayCarRacing";
    /**
     * Logical resolution the camera covers; FillResolutionPolicy stretches it over the whole
     * surface, so game code works in 480 by 800 units.
     */
    private float CAMERA_WIDTH = 480;
	private float CAMERA_HEIGHT = 800;
	private BoundCamera camera;
	/**
	 * Seconds the splash scene stays before the banner and ad scene take over, read once when the
	 * timer is built in onPopulateScene.
	 */
	public static float splashTime = 12.0f;
	public Vibrator vibrator;
	
	// Interstitial ad state
	private InterstitialAd interstitial;
	/**
	 * Set by the interstitial listener once an ad arrives, and cleared at the start of every
	 * loadAd call.
	 */
	public boolean isAdLoaded =false;
	/**
	 * True while the activity is paused or has lost window focus, false after resume or regained
	 * focus.
	 */
	public boolean isGamePaused =false;
	private AdStatusListener adStatusListener = null;

	@Override
	public EngineOptions onCreateEngineOptions() {
		// Runs first because onCreateEngineOptions is the earliest engine callback, and later code
		// such as the focus handler and the HUD reads preferences from the GameOptions singleton.
		GameOptions.getInstance().initGameData(this);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		loadAd();

		// Keeps its own chase target instead of the base one, and updateChaseEntity recentres on
		// it; an entity centred at (240, 1000) puts the camera centre at (240, 770).
		camera = new BoundCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT) {
			private IEntity mChaseEntity;

			@Override
			public void setChaseEntity(final IEntity pChaseEntity) {
				this.mChaseEntity = pChaseEntity;
			}

			@Override
			public void updateChaseEntity() {
				if (this.mChaseEntity != null) {
					float[] coordinates = this.mChaseEntity
							.getSceneCenterCoordinates();
					final float x = coordinates[0];
					final float y = coordinates[1];
					// hard coded vertical offset so the chased entity sits below the screen center
					this.setCenter(x, y - 230);

				}
			}
		};

		// The first argument requests full screen, and the fixed portrait orientation keeps the
		// 480 by 800 layout from rotating.
		final EngineOptions engineOptions = new EngineOptions(
				true,
				ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(),
				camera);
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.getRenderOptions().setDithering(true);
		
		return engineOptions;
	}

	@Override
	public void onCreateResources(final IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// ResourceManager must be prepared here, before onPopulateScene and before any HUD or
		// scene reads its engine, camera and activity fields.
		ResourceManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {

		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// All scene resources and audio load while the splash scene is already on screen.
		ResourceManager.getInstance().loadFontResources();
		ResourceManager.getInstance().loadMenuSceneResources();
		ResourceManager.getInstance().loadGameSceneResources();
		ResourceManager.getInstance().loadAudios();


		// Runs once after splashTime seconds and removes its own handler from the engine, then
		// shows the banner and hands over to the ad scene.
		mEngine.registerUpdateHandler(new TimerHandler(splashTime,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						showBanner();
						SceneManager.getInstance().createAdScene(mEngine);
					}
				}));
		// Reported as finished straight away; the splash stays only because the timer above has
		// not fired yet.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.game_layout; // layout containing the render surface and the ad view
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.SurfaceViewId; // id of the RenderSurfaceView in the layout
	}

	// back key handling here
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Back is passed to the current scene only while the engine runs; otherwise the key is
		// left to the system.
		if (keyCode == KeyEvent.KEYCODE_BACK && mEngine.isRunning())
		{
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			consumed = true;
		}
		return consumed; // return false otherwise
	}
	
	
	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		return new LimitedFPSEngine(pEngineOptions, 60);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.exit(0); // terminate the process
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		isGamePaused = false;
	}

	@Override
	protected void onPause() {
		// The flag is set and all audio paused before handing on to the base class.
		isGamePaused = true;
		SoundHandler.getInstance().pauseAllSound();
		SoundHandler.getInstance().pauseAllMusic();
		super.onPause();
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		// banner ad
		adView = findViewById(R.id.adView);
		adView.setBackgroundColor(Color.TRANSPARENT);

		AdRequest adRequest= new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        hideBanner();
	}

    @Override
	public synchronized void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		if (pHasWindowFocus) {
			isGamePaused = false;
			// Music resumes only when the music preference is on, and GameOptions reads that from
			// the same "sound" key as sound effects.
			if (GameOptions.getInstance().getMusicPrefs()) {
				SoundHandler.getInstance().resumeMusic();
			}
		} else {
			isGamePaused = true;
			SoundHandler.getInstance().pauseAllSound();
			SoundHandler.getInstance().pauseAllMusic();
		}
	}

	/**
	 * Clears isAdLoaded before asking for a fresh interstitial; the listener sets it again when
	 * the ad arrives and passes closes on to adStatusListener if one is set.
	 */
	public void loadAd() {
		isAdLoaded = false;
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				isAdLoaded = true;
			}

			@Override
			public void onAdClosed() {
				if (adStatusListener != null)
					adStatusListener.onAdClosed();
				super.onAdClosed();
			}
		});
	}

	/**
	 * Only one listener is kept: a later call replaces the earlier one, and null stops the
	 * forwarding.
	 */
	public void setAdStatusListener(AdStatusListener adStatusListener) {
		this.adStatusListener = adStatusListener;
	}
	
	/**
	 * Posted to the UI thread, where the ad SDK is driven; if no ad has loaded yet the call does
	 * nothing.
	 */
	public void showInterstitial() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				if (interstitial.isLoaded()) {
					interstitial.show();
				}
			}
		});

	}

	/**
	 * Changes VISIBLE to INVISIBLE only, so the banner keeps its layout space and a banner in any
	 * other state is left alone.
	 */
	private void hideBanner() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adView.getVisibility() == View.VISIBLE) {
					adView.setVisibility(View.INVISIBLE);
				}

			}
		});
	}

	/**
	 * Reverses hideBanner and acts only when the banner is INVISIBLE.
	 */
	private void showBanner() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adView.getVisibility() == View.INVISIBLE) {
					adView.setVisibility(View.VISIBLE);
				}

			}
		});
	}

}
