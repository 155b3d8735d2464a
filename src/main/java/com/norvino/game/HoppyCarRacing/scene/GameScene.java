/*
 * Runs one race. An update handler moves the player's car up the road every frame and raises speed
 * and score. It also leapfrogs the two road tiles, recycles traffic cars that fall below the
 * screen and checks for crashes. The camera chases the car, so everything else is placed relative
 * to the camera's edges. Touches, the back key and the HUD's pause flag feed into the same update
 * loop. When the last life is lost, the scores are stored and SceneManager swaps in the result
 * scene.
 */
package com.norvino.game.HoppyCarRacing.scene;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.extra.GameOptions;
import com.norvino.game.HoppyCarRacing.extra.HUDoptions;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;

import java.util.Random;

/**
 * The race: the car drives up a three-lane road past traffic cars. A finger-up beside the car
 * changes lane, one on it hops, three hops a race, and the third crash ends the race. Nothing
 * moves until the HUD's countdown has finished, nor while the game is paused.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener, IEntityModifier.IEntityModifierListener {
    /**
     * x centres of the lanes, 160 px apart, so one lane change moves the car 160 px.
     */
    private static final float[] LANE_CENTERS = {80f, 240f, 400f};
    // Speed in px per second, growing by ACCELERATION each second; ten px make one point.
    private static final float START_SPEED = 300f;
    private static final float ACCELERATION = 5f;
    /**
     * Shared by all races; picks lanes for traffic cars and gaps for respawns.
     */
    private static final Random RANDOM = new Random();

    // createScene runs before field initialisers, so it sets every field.
    private HUDoptions hud;
    private MenuScene pauseMenu;
    private Sprite playerCar;
    /**
     * Two tiles take turns: whichever passes below the screen is moved on top of the other.
     */
    private Sprite[] roads;
    private Sprite[] trafficCars;
    /**
     * lane is an index into LANE_CENTERS, clamped to 0..2; lives and jumps count down from 3.
     */
    private int lane, lives, jumps, score;
    /**
     * distance adds up every px moved while racing; the score comes from it.
     */
    private float speed, distance;
    /**
     * True from the start of a hop until the shrink back to scale 1 ends; crashes are skipped
     * meanwhile.
     */
    private boolean hopping;

    @Override
    public void createScene() {
        lane = 1;
        lives = 3;
        jumps = 3;
        speed = START_SPEED;
        roads = new Sprite[2];
        for (int i = 0; i < roads.length; i++) {
            // Tile i starts at y = -i * height, so tile 1 sits directly above tile 0.
            roads[i] = new Sprite(0, -i * resourceManager.roadRegion.getHeight(), resourceManager.roadRegion, vertexBufferObjectManager);
            attachChild(roads[i]);
        }
        // 230 px below the camera's centre, where the chase keeps it.
        playerCar = new Sprite(0, 0, resourceManager.playerCarRegion, vertexBufferObjectManager);
        // x centres the car on the middle lane, lane 1 at x 240.
        playerCar.setPosition(LANE_CENTERS[lane] - playerCar.getWidth() / 2, camera.getHeight() / 2 + 230 - playerCar.getHeight() / 2);
        trafficCars = new Sprite[3];
        for (int i = 0; i < trafficCars.length; i++) {
            trafficCars[i] = new Sprite(0, 0, resourceManager.trafficCarRegion, vertexBufferObjectManager);
            // Traffic cars start 400, 750 and 1100 px above the player's car, each in a random
            // lane.
            placeAhead(trafficCars[i], playerCar.getY() - 400 - i * 350);
            attachChild(trafficCars[i]);
        }
        // Attached after the traffic cars, so the player's car draws on top of them.
        attachChild(playerCar);

        hud = new HUDoptions(0, 0, camera.getWidth(), camera.getHeight(), vertexBufferObjectManager);
        // The HUD neither attaches nor registers its pause button itself.
        hud.attachChild(hud.pauseSprite);
        hud.registerTouchArea(hud.pauseSprite);
        // Must follow the HUD's creation, since the pause menu's click listener is the HUD.
        createPauseMenu();
        camera.setHUD(hud);
        // From here on the camera centre follows the car, which keeps the car 230 px below it.
        camera.setChaseEntity(playerCar);
        hud.startCountdown();

        setOnSceneTouchListener(this);
        registerUpdateHandler(new IUpdateHandler() {
            @Override
            public void onUpdate(float pSecondsElapsed) {
                updateRace(pSecondsElapsed);
            }

            @Override
            public void reset() {
            }
        });
    }

    /** Item 1 resumes and item 2 leaves for the menu, handled by HUDoptions. */
    private void createPauseMenu() {
        pauseMenu = new MenuScene(camera);
        ITextureRegion[] regions = {resourceManager.resumeRegion, resourceManager.menuRegion};
        for (int id = 1; id <= regions.length; id++) {
            SpriteMenuItem item = new SpriteMenuItem(id, regions[id - 1], vertexBufferObjectManager);
            // Items are centred across the camera and stacked at y 300 (resume) and y 400 (menu).
            item.setPosition(camera.getWidth() / 2 - item.getWidth() / 2, 200 + 100 * id);
            pauseMenu.addMenuItem(item);
        }
        pauseMenu.setOnMenuItemClickListener(hud);
    }

    private boolean isRacing() {
        // All four must hold: countdown done, HUD not paused, activity not paused, and at least
        // one life left.
        return hud.countDownFinished && !hud.paused && !gameActivity.isGamePaused && lives > 0;
    }

    private void updateRace(float pSecondsElapsed) {
        // The pause menu is attached on the update thread, after the pause button or back has set
        // paused. The hasChildScene check stops it being attached again every frame. It is modal
        // for updates and touches, so the HUD beneath gets no touches while it is up.
        if (hud.paused && !hud.hasChildScene()) {
            hud.setChildScene(pauseMenu, false, true, true);
        }
        if (!isRacing()) {
            return;
        }
        // Speed grows by 5 px/s each second: after 10 s of racing it is 350 px/s.
        speed += ACCELERATION * pSecondsElapsed;
        // step is px moved this frame: at 300 px/s and 0.05 s that is 15 px.
        float step = speed * pSecondsElapsed;
        playerCar.setY(playerCar.getY() - step);
        distance += step;
        // The score is the running distance divided by 10 and truncated: 1234 px gives 123 points.
        score = (int) (distance / 10);
        hud.setScore(score);
        // A road tile below the screen goes on top of the other one.
        for (Sprite road : roads) {
            // A tile whose top has reached the camera's bottom edge moves up by two tile heights.
            // With 800 px tiles, a tile at y 800 goes to -800.
            if (road.getY() >= camera.getYMax()) {
                road.setY(road.getY() - roads.length * road.getHeight());
            }
        }
        for (Sprite trafficCar : trafficCars) {
            if (trafficCar.getY() > camera.getYMax()) {
                // The respawn is 0 to 399 px above the camera's top edge, in a random lane.
                placeAhead(trafficCar, camera.getYMin() - trafficCar.getHeight() - RANDOM.nextInt(400));
            } else if (isRacing() && !hopping && playerCar.collidesWith(trafficCar)) {
                crash(trafficCar);
            }
        }
    }

    private void placeAhead(Sprite trafficCar, float y) {
        // The lane is chosen at random; nothing keeps two cars out of the same lane.
        trafficCar.setPosition(LANE_CENTERS[RANDOM.nextInt(LANE_CENTERS.length)] - trafficCar.getWidth() / 2, y);
    }

    private void crash(Sprite trafficCar) {
        if (GameOptions.getInstance().getSoundPrefs()) {
            resourceManager.crashSound.play();
        }
        if (GameOptions.getInstance().getVibrationPrefs()) {
            // Vibrates for 300 ms.
            gameActivity.vibrator.vibrate(300);
        }
        // The count is passed before the decrement: 3 on the first crash, 1 on the last.
        hud.detachLifeSprite(lives);
        lives--;
        // The car moves to just above the camera's top edge, so it can't hit the player again on
        // the next frame.
        placeAhead(trafficCar, camera.getYMin() - trafficCar.getHeight());
        if (lives == 0) {
            finishGame();
        }
    }

    private void finishGame() {
        hud.handleGameFinished();
        GameOptions options = GameOptions.getInstance();
        // The last score is always stored; the high score changes only when beaten strictly.
        options.setLastScorePrefs(score);
        if (score > options.getHighScorePrefs()) {
            options.setHighScorePrefs(score);
        }
        // This disposes the race, which clears the HUD and resets the camera.
        SceneManager.getInstance().loadResultScene(engine, score);
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Only finger lifts during racing count. Anything else returns false and is not consumed.
        if (!pSceneTouchEvent.isActionUp() || !isRacing()) {
            return false;
        }
        // The test is in scene coordinates: a lift on the car hops, anywhere else changes lane.
        if (playerCar.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
            hop();
        } else {
            // The side is chosen against the car's centre. In lane 1 (centre 240), a lift at x 10
            // gives -1: the lane becomes 0 and the car moves to x centre 80. A lift in lane 0 on
            // the left side stays in lane 0 because of the clamp.
            int direction = pSceneTouchEvent.getX() < playerCar.getX() + playerCar.getWidth() / 2 ? -1 : 1;
            lane = Math.max(0, Math.min(LANE_CENTERS.length - 1, lane + direction));
            playerCar.setX(LANE_CENTERS[lane] - playerCar.getWidth() / 2);
        }
        return true;
    }

    /** The car grows and shrinks back; it can't crash until it has landed. */
    private void hop() {
        // With no jumps left or while already hopping, the touch does nothing and no icon is
        // removed.
        if (jumps == 0 || hopping) {
            return;
        }
        // Like lives, the count before the decrement is passed: 3 on the first hop.
        hud.detachJumpSprite(jumps);
        jumps--;
        hopping = true;
        if (GameOptions.getInstance().getSoundPrefs()) {
            resourceManager.jumpSound.play();
        }
        // This scene is the listener, so the end of the growth phase starts the shrink.
        playerCar.registerEntityModifier(new ScaleModifier(0.3f, 1f, 1.5f, this));
    }

    @Override
    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
    }

    @Override
    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
        // A scale above 1 means the 0.3 s growth just ended, so the shrink starts. When the shrink
        // ends, the scale is 1 and the hop is over, after 0.6 s in all.
        if (playerCar.getScaleX() > 1) {
            playerCar.registerEntityModifier(new ScaleModifier(0.3f, 1.5f, 1f, this));
        } else {
            hopping = false;
        }
    }

    /** Back does what the HUD's pause button does. */
    @Override
    public void onBackKeyPressed() {
        // During the countdown, back is ignored, as the pause button is. After it, the next update
        // sees paused and attaches the pause menu.
        if (hud.countDownFinished) {
            hud.pauseSprite.setVisible(false);
            resourceManager.crashSound.stop();
            resourceManager.jumpSound.stop();
            hud.paused = true;
        }
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_GAME;
    }

    /** Leaving the race takes the HUD off the camera, stops the chase and centres the camera. */
    @Override
    public void disposeScene() {
        camera.setHUD(null);
        camera.setChaseEntity(null);
        // The camera is reset to the centre of its size: y 400 for an 800 px high camera.
        camera.setCenter(camera.getWidth() / 2, camera.getHeight() / 2);
        detachSelf();
        dispose();
    }
}
