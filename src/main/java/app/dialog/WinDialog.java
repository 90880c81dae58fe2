/*
 * Win screen that saves the best score and the star rating for the finished level's mode, reports
 * them to analytics and then animates the result. The constructor does all the saving and layout.
 * Once the base dialog's entrance ends, activate switches to IncreasePoint and act counts the
 * shown score up to the real one. When the count finishes, act reveals the new-best badge and
 * places the earned stars over the grey ones, and it may open the rate dialog.
 */
package app.dialog;

import app.audio.Analytics;
import app.audio.SoundManager;
import app.board.CounterButton;
import app.board.ParticleEffectActor;
import app.board.TextLabel;
import app.board.TextureActor;
import app.board.TextureImage;
import app.game.stage.PlayPage;
import app.game.util.Assets;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galravo.cookieblast.CookieBlastGame;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import game.grid.GameListener;
import game.grid.LevelConfig;

public class WinDialog extends BaseDialog
implements GameListener.Marker {
  private ParticleEffectActor starEffect;
  private TextLabel scoreLabel;
  /**
   * The final score read from the play page; displayedScore climbs toward it frame by frame.
   */
  int score;
  /**
   * Best score stored before this game; it is not updated after a new best is saved, so act
   * compares against the old record.
   */
  private int bestScore;
  private int displayedScore;
  /**
   * Between 1 and 3, set in the constructor from level or score thresholds.
   */
  private int starCount;


  private void showRateDialog() {
    addActor(new RateDialog(new DialogCloseHandler(this)));
  }

  /**
   * Adds an earned star over a grey one. It starts at six times its size and transparent, waits
   * delay seconds, then within half a second shrinks back with a bouncing ease while fading in.
   */
  private void addActiveStar(float x, float y, float delay, float rotation) {
    TextureActor star = new TextureActor(Assets.atlas.findRegion("star_active"));
    float w = star.getWidth();
    float h = star.getHeight();
    star.setOrigin(w / 2, h / 2);
    star.rotateBy(rotation);
    star.setPosition(x, y);
    star.setColor(1, 1, 1, 0);

    star.addAction(Actions.sequence(
        Actions.sizeTo(w * 6, h * 6),
        Actions.delay(delay),
        Actions.parallel(
          Actions.sizeTo(w, h, .5f, Interpolation.bounceOut),
          Actions.alpha(1, .5f),
          Actions.run(new GetJellyAction(this))
          )
        ));

    content.addActor(star);
  }


  @Override
  protected void activate() {
    starEffect.reset();

    // Starts the score count once the entrance animation has finished.
    state = State.IncreasePoint;
  }

  private void addDimStar(float x, float y, float rotation) {
    TextureActor star = new TextureActor(Assets.atlas.findRegion("star_grey"));
    star.rotateBy(rotation);
    star.setPosition(x, y);
    star.setOrigin(star.getWidth()/2, star.getHeight()/2);

    content.addActor(star);
  }

  @Override
  public void act(float delta) {
    super.act(delta);

    if (state == State.IncreasePoint) {

      // Each frame advances by 5% of the remaining gap, but at least 5. For a score of 1000
      // starting from 0 the steps are 50, then 47, and once the gap is below 100 they stay at 5.
      // When the next step would reach or pass score, the value snaps to score and the count ends,
      // so a small score such as 3 finishes on the first frame.
      int step = (int)((score - displayedScore) * 0.05);
      if (step < 5) {
        step = 5;
      }
      if (displayedScore + step < score) {
        displayedScore += step;
      }
      else{
        displayedScore = score;
        state = State.Active;

        // bestScore still holds the value from before this game, so this is true only for a new
        // record.
        if (score > bestScore) {
          TextureImage newHigh = new TextureImage(Assets.atlas.findRegion("new_high_score"));
          newHigh.setPosition(-128, 1150);
          newHigh.setOrigin(newHigh.getWidth() / 2, newHigh.getHeight() / 2);
          content.addActor(newHigh);

          // The badge flies from above-left to its place in 0.6 seconds while spinning five full
          // turns over 2 seconds.
          newHigh.addAction(Actions.parallel(
              Actions.rotateBy(-1800, 2, Interpolation.circleOut),
              Actions.moveTo(495, 257, .6f, Interpolation.sineOut),
              Actions.run(new ColorPopAction(this))
              ));
        }

        // Delays of 0.6, 1.2 and 1.8 seconds make the earned stars land one after another on the
        // grey stars' positions.
        if (starCount >= 1) {
          addActiveStar(112, 637, .6f, 20);
        }
        if (starCount >= 2) {
          addActiveStar(255, 676, 1.2f, 0);
        }
        if (starCount >= 3) {
          addActiveStar(392, 637, 1.8f, -20);
        }


        {
          // offer the rate dialog from one day after the first launch
          if (!CookieBlastGame.prefs.getBoolean("dontshowagain")) {
            // With no stored first-launch time the default 0 makes this check pass, and a missing
            // dontshowagain reads as false, so the rate dialog is offered on each finished count
            // until that flag is set.
            if (System.currentTimeMillis() >= CookieBlastGame.prefs.getLong("date_firstlaunch", 0) + 86400000) {
              showRateDialog();
            }
          }
        }
      }

      // Updated on every IncreasePoint frame, including the last one, which shows the exact score.
      scoreLabel.setText("" + displayedScore);
    }
  }

  public WinDialog(PlayPage screen) {
    Analytics.getInstance().getGame().logEvent("Dialog_WinDlg");
    SoundManager.getInstance().playSound(SoundManager.SoundEffect.WinDialog);

    starEffect = new ParticleEffectActor("effects/win_star.p", Assets.atlas);
    starEffect.setPosition(320, 650);
    content.addActor(starEffect);

    TextureImage background = new TextureImage(Assets.atlas.findRegion("win_bg"));
    background.setPosition(0, 194);
    content.addActor(background);

    LevelConfig config = screen.getLevel();

    // The mode index keys the saved best score and stars, for example 2_Score and 2_Star.
    int mode = LevelConfig.GameMode.toIndex(config.mode);
    bestScore = 0;
    score = screen.getScore();

    // Read before the new score is saved, so the best label below shows the previous best.
    bestScore = CookieBlastGame.prefs.getInteger(mode + "_Score", 0);
    if (score > bestScore) {
      CookieBlastGame.prefs.putInteger(mode + "_Score", score);
      CookieBlastGame.prefs.flush();
    }

    // update star

    if (mode == 2) {
      // For indexes 1 to 3, stars depend only on the level reached. Index 2 gives 2 stars from
      // level 20 and 3 from level 30, while indexes 1 and 3 use 30 and 55, so level 40 at index 3
      // earns 2.
      starCount = 1;
      if (config.level >= 30) {
        starCount = 3;
      }
      else if (config.level >= 20) {
        starCount = 2;
      }
    }
    else if (mode == 3) {
      starCount = 1;
      if (config.level >= 55) {
        starCount = 3;
      }
      else if (config.level >= 30) {
        starCount = 2;
      }
    }
    else if (mode == 1) {
      starCount = 1;
      if (config.level >= 55) {
        starCount = 3;
      }
      else if (config.level >= 30) {
        starCount = 2;
      }
    }
    else{
      // Other modes rate by score and check the three-star threshold first, so a score that meets
      // both thresholds earns 3.
      starCount = 1;
      if (config.threeStarScore <= score) {
        starCount = 3;
      }
      else if (config.twoStarScore <= score) {
        starCount = 2;
      }
    }
    // Stores the star count only when it beats the saved one; the flush below writes it.
    if (starCount > CookieBlastGame.prefs.getInteger(mode + "_Star", 0))
      CookieBlastGame.prefs.putInteger(mode + "_Star", starCount);

    Analytics.getInstance().getGame().submitScore( score, mode);
    Analytics.getInstance().getGame().logLevelEnd(config.level, mode, score, 0);
    Analytics.getInstance().getGame().checkNetwork(score, mode, this);
    CookieBlastGame.prefs.flush();


    TextureImage bestLabelTitle = new TextureImage(Assets.atlas.findRegion("txt_best_score"));
    bestLabelTitle.setPosition(148, 527);
    content.addActor(bestLabelTitle);

    TextLabel bestScoreLabel = new TextLabel("" + bestScore, CookieBlastGame.assetManager.get("fonts/win_score.fnt", BitmapFont.class),
         TextLabel.Alignment.Center);
    bestScoreLabel.setPosition(320, 460);
    content.addActor(bestScoreLabel);

    TextureImage currentLabelTitle = new TextureImage(Assets.atlas.findRegion("txt_current_score"));
    currentLabelTitle.setPosition(126, 367);
    content.addActor(currentLabelTitle);

    scoreLabel = new TextLabel("0", CookieBlastGame.assetManager.get("fonts/win_score.fnt", BitmapFont.class),
        TextLabel.Alignment.Center);
    scoreLabel.setPosition(320, 300);
    content.addActor(scoreLabel);

    CounterButton home = new CounterButton(Assets.atlas.findRegion("btn_win_home"));
    // Action and KidMode get a retry button, so home and share shift left to fit four or three
    // buttons; KidMode has no leaderboard.
    if (config.mode == LevelConfig.GameMode.Action || config.mode == LevelConfig.GameMode.KidMode)
      home.setPosition(115, 169);
    else
      home.setPosition(148, 169);
    content.addActor(home);
    home.attachAction(Actions.run(new WinHomeListener(this, config)));

    if (config.mode == LevelConfig.GameMode.Action || config.mode == LevelConfig.GameMode.KidMode) {
      CounterButton retry = new CounterButton(Assets.atlas.findRegion("btn_win_retry"));
      retry.setPosition(230, 169);
      content.addActor(retry);
      retry.attachAction(Actions.run(new WinRetryListener(this, config, screen)));
    }

    CounterButton share = new CounterButton(Assets.atlas.findRegion("btn_winfb_share"));
    if (config.mode == LevelConfig.GameMode.Action || config.mode == LevelConfig.GameMode.KidMode)
      share.setPosition(345, 169);
    else
      share.setPosition(286, 169);
    content.addActor(share);
    share.attachAction(Actions.run(new WinSharedFBAction(this, config, mode)));

    if (config.mode != LevelConfig.GameMode.KidMode) {
      CounterButton leaderboard = new CounterButton(Assets.atlas.findRegion("btn_leaderboard"));
      if (config.mode == LevelConfig.GameMode.Action)
        leaderboard.setPosition(452, 169);
      else
        leaderboard.setPosition(418, 169);
      content.addActor(leaderboard);
      leaderboard.attachAction(Actions.run(new WinLeaderboardAction(this, config, mode)));
    }

    if (config.mode == LevelConfig.GameMode.KidMode) {

    }


    // Added last, so they sit above the background; the earned stars added later in act are drawn
    // on top of them.
    addDimStar(112, 637, 20);
    addDimStar(255, 676, 0);
    addDimStar(392, 637, -20);
  }
}
