/*
 * Draws the in-game overlay on the camera: score and high score with a yellow shadow, three life
 * icons down the left edge, three jump icons down the right, a pause button and a start countdown.
 * The HUD stays hidden until startCountdown, whose animation sets countDownFinished when it ends,
 * and only after that does touching pause set paused. Game code reads the public flags and calls
 * setScore, detachLifeSprite and detachJumpSprite during play, while onMenuItemClicked clears
 * paused. ResourceManager must be prepared and GameOptions initialised before construction.
 */
package com.norvino.game.HoppyCarRacing.extra;

import com.norvino.game.HoppyCarRacing.manager.ResourceManager;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class HUDoptions extends HUD implements MenuScene.IOnMenuItemClickListener {
    private Sprite highscoreSprite;
    private Sprite scoreSprite;
    private Sprite lifeSprite1;
    private Sprite lifeSprite2;
    private Sprite lifeSprite3;
    private Sprite jumpSprite1;
    private Sprite jumpSprite2;
    private Sprite jumpSprite3;
    private Text highScoreText;
    private Text highScoreTextBack;
    private Text scoreText;
    private Text scoreTextBack;
    public Sprite pauseSprite;
    /**
     * Set by the pause button and cleared by menu items 1 and 2; the HUD itself never acts on it.
     */
    public boolean paused;
    private int score=0;
    private ResourceManager resourceManager = ResourceManager.getInstance();

    private VertexBufferObjectManager vbom;
    private Rectangle countdownBackground;
    private AnimatedSprite countdownSprite;
    /**
     * False from startCountdown until its animation ends, and the pause button ignores touches
     * while it is false.
     */
    public boolean countDownFinished;
    private Sprite speedmeterSprite;
    /**
     * Builds every element and starts hidden; the high score shown is read from GameOptions at
     * this moment.
     */
    public HUDoptions(float pX, float pY, float pWidth, float pHeight,VertexBufferObjectManager vertexBufferObjectManager) {
        vbom = vertexBufferObjectManager;
        attachHighScore();
        attachScore();
        attachLife();
        attachJump();

        attachPauseSprite();
        paused=false;
        setVisible(false);
    }
    private void attachHighScore() {
        highscoreSprite = new Sprite(0, 0, resourceManager.highscoreRegion, vbom);
        highscoreSprite.setPosition(resourceManager.camera.getWidth() - 5 - highscoreSprite.getWidth(), 5);
        // The nine-digit starting string sizes each Text's buffer, so at most nine characters can
        // be shown.
        highScoreText = new Text(0, 0, resourceManager.font, "123456789", vbom);
        highScoreTextBack= new Text(0, 0, resourceManager.font, "123456789", vbom);
        long highScore = GameOptions.getInstance().getHighScorePrefs();
        highScoreText.setText(""+highScore);
        highScoreTextBack.setText(""+highScore);
        // Right-aligned 7 units in from the camera edge under highscoreSprite; with a 480-wide
        // camera and a 60-wide text, x is 413. The shadow sits 2 right and 2 up and is attached
        // first so it renders behind the red text. Positions are set only here.
        highScoreText.setPosition(resourceManager.camera.getWidth() - highScoreText.getWidth()-7, highscoreSprite.getY() + highscoreSprite.getHeight() + 1);
        highScoreTextBack.setPosition(resourceManager.camera.getWidth() - highScoreText.getWidth()-7+2, (highscoreSprite.getY() + highscoreSprite.getHeight() + 1)-2);
        highScoreText.setColor(Color.RED);
        highScoreTextBack.setColor(Color.YELLOW);
        attachChild(highScoreTextBack);
        attachChild(highScoreText);
    }

    private void attachScore() {
        scoreSprite = new Sprite(0, 0, resourceManager.scoreRegion, vbom);
        scoreSprite.setPosition(5, 5);
        scoreText = new Text(0, 0, resourceManager.font, "123456789", vbom);
        scoreTextBack= new Text(0, 0, resourceManager.font, "123456789", vbom);

        scoreText.setText(""+score);
        scoreTextBack.setText(""+score);
        // Left-aligned under scoreSprite, with the shadow 2 left and 2 up and attached first so it
        // renders behind.
        scoreText.setPosition(scoreSprite.getX(), scoreSprite.getY() + scoreSprite.getHeight() + 1);
        scoreTextBack.setPosition(scoreSprite.getX()-2, (scoreSprite.getY() + scoreSprite.getHeight() + 1)-2);
        scoreText.setColor(Color.RED);
        scoreTextBack.setColor(Color.YELLOW);
        attachChild(scoreTextBack);
        attachChild(scoreText);
    }

    private void attachLife() {
        lifeSprite1 = new Sprite(0, 0, resourceManager.lifeRegion, vbom);
        lifeSprite2 = new Sprite(0, 0, resourceManager.lifeRegion, vbom);
        lifeSprite3 = new Sprite(0, 0, resourceManager.lifeRegion, vbom);
        lifeSprite1.setPosition(0, 70);
        // Stacked from y 70, each below the previous by its unscaled height, because setScale
        // comes after positioning.
        lifeSprite2.setPosition(0, lifeSprite1.getY() + lifeSprite1.getHeight());
        lifeSprite3.setPosition(0, lifeSprite2.getY() + lifeSprite2.getHeight());
        // Only the bottom icon spins; detachLifeSprite moves the spin to the icon above each time
        // one is removed.
        lifeSprite3.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1, 0f, 360.0f)));
        lifeSprite1.setScale(0.8f);
        lifeSprite2.setScale(0.8f);
        lifeSprite3.setScale(0.8f);
        attachChild(lifeSprite1);
        attachChild(lifeSprite2);
        attachChild(lifeSprite3);
    }

    // The three hops left, down the right edge as the lives are down the left.
    private void attachJump() {
        jumpSprite1 = new Sprite(0, 0, resourceManager.jumpRegion, vbom);
        jumpSprite2 = new Sprite(0, 0, resourceManager.jumpRegion, vbom);
        jumpSprite3 = new Sprite(0, 0, resourceManager.jumpRegion, vbom);
        // Flush with the right camera edge from y 110, each below the previous at full size.
        jumpSprite1.setPosition(resourceManager.camera.getWidth() - jumpSprite1.getWidth(), 110);
        jumpSprite2.setPosition(jumpSprite1.getX(), jumpSprite1.getY() + jumpSprite1.getHeight());
        jumpSprite3.setPosition(jumpSprite1.getX(), jumpSprite2.getY() + jumpSprite2.getHeight());
        attachChild(jumpSprite1);
        attachChild(jumpSprite2);
        attachChild(jumpSprite3);
    }

    private void attachPauseSprite() {
        pauseSprite= new Sprite(0,0,resourceManager.hudPauseRegion,vbom)
        {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Acts on finger release only, and only after the countdown: it hides itself,
                // stops the crash and jump sounds and sets paused. Returning true consumes every
                // touch on the button, even during the countdown.
                if(pSceneTouchEvent.isActionUp())
                {
                    if (countDownFinished) {
                        this.setVisible(false);
                        ResourceManager.getInstance().crashSound.stop();
                        ResourceManager.getInstance().jumpSound.stop();
                        paused = true;
                    }
                }
                return true;
            }
        };
        // Centred horizontally 5 units from the top; it is neither attached nor registered as a
        // touch area here.
        pauseSprite.setPosition(resourceManager.camera.getWidth()/2-pauseSprite.getWidth() / 2,5);
    }
    public void startCountdown() {
        // Shows the HUD and covers the 480 by 800 camera area with a black rectangle for the
        // countdown.
        setVisible(true);
        countDownFinished = false;
        countdownBackground = new Rectangle(0,0,480,800,vbom);
        countdownBackground.setColor(Color.BLACK);
        countdownBackground.setPosition(0,0);

        countdownSprite = new AnimatedSprite(0,0, resourceManager.loadingTiledRegion, vbom);
        countdownSprite.setScale(1.2f,0.7f);
        countdownSprite.setPosition(resourceManager.camera.getWidth()/2-countdownSprite.getWidth()/2,resourceManager.camera.getHeight()/2-countdownSprite.getHeight()/2);
        // Five frames of 500 ms played once, so the countdown lasts about 2.5 seconds before
        // onAnimationFinished ends it.
        countdownSprite.animate(new long[]{500,500,500,500,500}, 1, new AnimatedSprite.IAnimationListener() {
                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                        countDownFinished = true;
                        finishCountdown();
                    }
                }
        );
        // Attached after all the icons so the overlay draws above them.
        attachChild(countdownBackground);
        attachChild(countdownSprite);
    }
    private void finishCountdown() {
        // Removal from the scene graph is queued for the update thread, as in detachSprite.
        resourceManager.gameActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                countdownBackground.detachSelf();
                countdownSprite.detachSelf();
            }
        });
        countdownBackground.dispose();
        countdownSprite.dispose();
    }
    public void detachLifeSprite(int spriteNum) {
        // Numbers count icons from the top: 3 removes the bottom one and starts the middle one
        // spinning, 2 removes the middle and spins the top, 1 removes the top. Any other value
        // does nothing.
        switch (spriteNum) {
            case 1:
                detachSprite(lifeSprite1);
                break;
            case 2:
                lifeSprite1.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1, 0f, 360.0f)));
                detachSprite(lifeSprite2);

                break;
            case 3:
                lifeSprite2.registerEntityModifier(new LoopEntityModifier(new RotationModifier(1, 0f, 360.0f)));
                detachSprite(lifeSprite3);
                break;
        }
    }

    public void detachJumpSprite(int spriteNum) {
        // Same numbering as detachLifeSprite but without moving a spin; values outside 1 to 3 are
        // ignored.
        switch (spriteNum) {
            case 1:
                detachSprite(jumpSprite1);
                break;
            case 2:
                detachSprite(jumpSprite2);

                break;
            case 3:
                detachSprite(jumpSprite3);
                break;
        }
    }

    private void detachSprite(final Sprite sprite) {
        resourceManager.gameActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                // detaching must happen on the update thread
                sprite.detachSelf();
            }
        });
        sprite.dispose();
    }

    /**
     * Only the text changes; the position set in attachScore stays, so longer scores grow to the
     * right, up to the nine-character buffer.
     */
    public void setScore(int score) {
        scoreText.setText("" + score);
        scoreTextBack.setText("" + score);

        this.score = score;
    }

    public void setLife(int life) {

    }


    public void disposeHUDoptions() {

    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
        // Item 1 resumes: if a pause menu is attached as a child scene it is removed, the pause
        // button shown again and paused cleared. Item 2 recentres the camera on half its size,
        // (240, 400) at 480 by 800, dropping any chase offset, then loads the menu scene. Both
        // play the click only when the sound preference is on, and other ids return false.
        switch (pMenuItem.getID()) {
            case 1:
                if (GameOptions.getInstance().getSoundPrefs()) {
                    ResourceManager.getInstance().btnClickSound.play();
                }
                if (this.hasChildScene()) {
                    this.clearChildScene();
                    pauseSprite.setVisible(true);
                    paused = false;
                }

                return true;
            case 2:
                if (GameOptions.getInstance().getSoundPrefs()) {
                    resourceManager.btnClickSound.play();
                }
                resourceManager.camera
                        .setCenter(resourceManager.camera.getWidth() / 2, resourceManager.camera.getHeight() / 2);
                SceneManager.getInstance().loadMenuScene(resourceManager.engine);
                paused =false;
                return true;

            default:
                return false;
        }
    }
    public void handleGameFinished() {
        // Stops the pause button from receiving touches once a game ends.
        unregisterTouchArea( pauseSprite);
    }

}
