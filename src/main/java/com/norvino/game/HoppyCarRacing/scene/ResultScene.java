/*
 * Builds the game-over screen: a background, retry and menu buttons, a title, four result lines
 * and a rank badge chosen from the last score. Every value shown is read from GameOptions when the
 * scene is created. The result lines start off-screen to the left and slide to the centre one at a
 * time. Each slide is started from the previous slide's finish callback, and after the last one
 * the badge drops in while growing. Retry loads the game scene, and the menu button or back key
 * loads the menu scene, both through the SceneManager singleton.
 */
package com.norvino.game.HoppyCarRacing.scene;

import com.norvino.game.HoppyCarRacing.base.BaseScene;
import com.norvino.game.HoppyCarRacing.extra.GameOptions;
import com.norvino.game.HoppyCarRacing.manager.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.modifier.IModifier;

public class ResultScene extends BaseScene {
    private final int lastScore;
    private Text score;
    private Text highestScore;
    private Text travelDst;
    private Text travelTime;
    private Text scoreLevel;

    /**
     * Holds this scene so the anonymous Runnable in disposeScene can reach it; it is only set in
     * createScene, so disposeScene relies on createScene having run first.
     */
    private ResultScene self;
    private Sprite retrySprite;
    private Sprite menuSprite;

    public ResultScene(int lastScore) {
        this.lastScore = lastScore;
    }

    @Override
    public void createScene() {
        self = this;
        createBackground();

    }

    @Override
    public void onBackKeyPressed() {
        SceneManager.getInstance().loadMenuScene(engine);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_FINISH;
    }

    @Override
    public void disposeScene() {

        // Detaching is queued onto the engine's update thread rather than done on the calling
        // thread; dispose is then called directly, without waiting for that queued task.
        gameActivity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                self.detachSelf();
            }
        });
        self.dispose();
    }

    private void createBackground() {
        Sprite finishBackgroundSprite = new Sprite(0, 0,
                resourceManager.backgroundResultSceneRegion, vertexBufferObjectManager);

        attachChild(finishBackgroundSprite);

        // Only the finger-up event acts: it plays the click when sound is enabled, loads a fresh
        // game scene and returns true to consume the touch. Down and move events return false and
        // pass on.
        retrySprite = new Sprite(0f, 0f, resourceManager.retryRegion, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    if (GameOptions.getInstance().getSoundPrefs()) {
                        resourceManager.btnClickSound.play();
                    }
                    SceneManager.getInstance().loadGameScene(engine);
                    return true;
                } else {
                    return false;
                }
            }
        };
        // Anchored 35 pixels in from the right edge and 120 pixels above the bottom, mirroring the
        // menu button's 35-pixel inset on the left.
        retrySprite.setPosition(camera.getWidth() - retrySprite.getWidth() - 35f, camera.getHeight() - 120f);
        registerTouchArea(retrySprite);
        attachChild(retrySprite);

        // Same up-only handling as the retry button, but it returns to the menu scene.
        menuSprite = new Sprite(0f, 0f, resourceManager.menuRegion, vertexBufferObjectManager) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    if (GameOptions.getInstance().getSoundPrefs()) {
                        resourceManager.btnClickSound.play();
                    }
                    SceneManager.getInstance().loadMenuScene(engine);
                    return true;
                } else {
                    return false;
                }
            }
        };
        menuSprite.setPosition(35f, camera.getHeight() - 120);
        registerTouchArea(menuSprite);
        attachChild(menuSprite);


        // The fifth argument reserves room for 100 characters, which is the most any later setText
        // on these texts can show.
        score = new Text(0f, 0f, resourceManager.font, "", 100, vertexBufferObjectManager);
        highestScore = new Text(0f, 0f, resourceManager.font, "", 100, vertexBufferObjectManager);
        travelDst = new Text(0f, 0f, resourceManager.font, "", 100, vertexBufferObjectManager);
        travelTime = new Text(0f, 0f, resourceManager.font, "", 100, vertexBufferObjectManager);
        scoreLevel = new Text(0f, 0f, resourceManager.font, "", 100, vertexBufferObjectManager);
        score.setScale(0.8f);
        highestScore.setScale(0.8f);
        travelDst.setScale(0.6f);
        travelTime.setScale(0.6f);
        scoreLevel.setScale(0.6f);

        score.setText("Last score:  " + GameOptions.getInstance().getLastScorePrefs());
        highestScore.setText("Top score:  " + GameOptions.getInstance().getHighScorePrefs());
        // Converts the score to kilometres at 55.5 points per kilometre; for example, a score of
        // 1000 gives 18.018, shown as "18.01 Km".
        float dst = GameOptions.getInstance().getLastScorePrefs() / 55.5f;
        // The fraction is truncated to two digits, not rounded, and zero-padded.
        travelDst.setText("Travel distance:  " + (int) dst + "." + String.format("%02d", (int) ((dst - (int) dst) * 100)) + " Km");
        String userRank = findScoreLevel();
        scoreLevel.setText("Score level:  " + userRank);

        // Each line's X is minus half its width minus 160, so it starts left of the screen. Each
        // line then sits below the previous one's bottom with a 20-pixel gap, and that gap is
        // doubled before the distance line.
        float gapY = 20f;
        float subX = 160f;
        score.setPosition(-score.getWidth() / 2 - subX, 190);
        highestScore.setPosition(-highestScore.getWidth() / 2 - subX, score.getY() + score.getHeight() + gapY);
        travelDst.setPosition(-travelDst.getWidth() / 2 - subX, highestScore.getY() + highestScore.getHeight() + gapY + gapY);
        scoreLevel.setPosition(-scoreLevel.getWidth() / 2 - subX, travelDst.getY() + travelDst.getHeight() + gapY);

        Color scoreColor = new Color(0.4f, 0, 0);

        score.setColor(scoreColor);
        highestScore.setColor(scoreColor);
        travelDst.setColor(scoreColor);
        scoreLevel.setColor(scoreColor);

        // The badge is built and placed now, but stays hidden until the last text has slid in.
        final Sprite rank = new Sprite(0, 0, findRankTexture(), vertexBufferObjectManager);
        rank.setPosition(camera.getWidth() / 2 - rank.getWidth() / 2, 530f);
        rank.setVisible(false);

        // Slide the result texts in one after another, then reveal the rank badge
        score.registerEntityModifier(new MoveXModifier(0.4f, score.getX(), camera.getWidth() / 2 - score.getWidth() / 2, new IEntityModifier.IEntityModifierListener() {
            @Override
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            }

            // Starting the next slide from this one's finish runs the four 0.4-second slides back
            // to back, over 1.6 seconds in all. Each target X centres the text using its own
            // width.
            @Override
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

                highestScore.registerEntityModifier(new MoveXModifier(0.4f, highestScore.getX(), camera.getWidth() / 2 - highestScore.getWidth() / 2, new IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                    }

                    @Override
                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                        travelDst.registerEntityModifier(new MoveXModifier(0.4f, travelDst.getX(), camera.getWidth() / 2 - travelDst.getWidth() / 2, new IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                            }

                            @Override
                            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                scoreLevel.registerEntityModifier(new MoveXModifier(0.4f, scoreLevel.getX(), camera.getWidth() / 2 - scoreLevel.getWidth() / 2, new IEntityModifier.IEntityModifierListener() {
                                    @Override
                                    public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
                                    }

                                    @Override
                                    public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
                                        // The badge's Y is still 530 here, so it drops from 430 to
                                        // 530 over one second while scaling from 0.1 to 1.5.
                                        rank.setVisible(true);
                                        rank.registerEntityModifier(new ParallelEntityModifier(new MoveYModifier(1f, rank.getY() - 100, rank.getY()), new ScaleModifier(1, 0.1f, 1.5f)));
                                    }
                                }));
                            }
                        }));
                    }
                }));
            }
        }));

        // Attach order sets draw order: the title and texts draw over the background and buttons,
        // and the badge draws last, on top.
        attachChild(setSceneTitle("Game Over"));
        attachChild(score);
        attachChild(highestScore);
        attachChild(travelDst);
        attachChild(scoreLevel);
        attachChild(rank);
    }
    /**
     * Truncates the stored last score to int and buckets it into a label. Below 500 gives the
     * first label, 500 to 999 "intermediate", 1000 to 1999 "advanced", and 2000 or more
     * "professional". For example, 999.9 becomes 999 and reads "intermediate". These thresholds
     * match findRankTexture and must change together to keep the label and badge in step.
     */
    private String findScoreLevel() {
        int lastUserDriverScore = (int) GameOptions.getInstance().getLastScorePrefs();
        if (lastUserDriverScore < 500) {
            return "begginer";
        } else if (lastUserDriverScore < 1000) {
            return "intermediate";
        } else if (lastUserDriverScore < 2000) {
            return "advanced";
        } else {
            return "professional";
        }
    }

    /**
     * Uses the same thresholds as findScoreLevel, with the region number falling as the score
     * rises: below 500 gives rank4Region, and 2000 or more gives rank1Region.
     */
    private ITextureRegion findRankTexture() {
        int lastUserDriverScore = (int) GameOptions.getInstance().getLastScorePrefs();
        if (lastUserDriverScore < 500) {
            return resourceManager.rank4Region;
        } else if (lastUserDriverScore < 1000) {
            return resourceManager.rank3Region;
        } else if (lastUserDriverScore < 2000) {
            return resourceManager.rank2Region;
        } else {
            return resourceManager.rank1Region;
        }
    }


    /**
     * Builds the title text but leaves attaching to the caller. This constructor sizes the text
     * buffer to the given string, so a longer string cannot be set later. The title is centred
     * horizontally at Y 100.
     */
    private Text setSceneTitle(String text) {
        Text txtSceneTitle = new Text(0, 0, resourceManager.font, text, vertexBufferObjectManager);
        txtSceneTitle.setScale(1.3f);
        txtSceneTitle.setColor(new Color(0.2f, 0, 0));
        txtSceneTitle.setPosition(camera.getWidth() / 2 - txtSceneTitle.getWidth() / 2, 100);
        return txtSceneTitle;
    }
}
