package app.dialog;

import app.audio.Analytics;
import app.audio.SoundManager;
import app.board.CounterButton;
import app.board.ParticleEffectActor;
import app.board.TextLabel;
import app.board.TextureActor;
import app.board.TextureImage;
import app.game.stage.PlayPage;
import app.util.Assets;
import b.b.a.f.a.a.a_2;
import com.galravo.cookieblast.GameApp;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import game.grid.GameListener;
import game.grid.LevelConfig;

/**
 * Dialog shown after a won level: counts the score up from zero, then drops in one to three stars
 * and, on a new best, a banner.
 */
public class WinDialog extends BaseDialog
implements GameListener.Marker {
  private ParticleEffectActor starEffect;
  private TextLabel scoreLabel;
  int score;
  private int bestScore;
  private int displayedScore;
  private int starCount;


  private void scheduleRate() {
    b(new RateDialog(new DialogCloseHandler(this)));
  }

  private void addActiveStar(float x, float y, float dur, float r) {
    TextureActor star = new TextureActor(Assets.gameAtlas.c("star_active"));
    float w = star.y();
    float h = star.p();
    star.b(w / 2, h / 2);
    star.b(r);
    star.c(x, y);
    star.c(1, 1, 1, 0);

    // Starts six times larger and transparent, waits its delay, then shrinks to full size while
    // fading in.
    star.a(a_2.b(
        a_2.g(w * 6, h * 6),
        a_2.b(dur),
        a_2.a(
          a_2.d(w, h, .5f, Interpolation.R),
          a_2.a(1, .5f),
          a_2.a(new GetJellyAction(this))
          )
        ));

    content.b(star);
  }


  @Override
  protected void activate() {
    // Restarts the star particles each time the dialog becomes active, then begins the score
    // count-up.
    starEffect.reset();

    state = State.IncreasePoint;
  }

  private void addDimStar(float x, float y, float r) {
    TextureActor star = new TextureActor(Assets.gameAtlas.c("star_grey"));
    star.b(r);
    star.c(x, y);
    star.b(star.y()/2, star.p()/2);

    content.b(star);
  }

  @Override
  public void a(float delta) {
    super.a(delta);

    if (state == State.IncreasePoint) {

      // Step is 5% of the remaining gap, at least 5; from 0 to 1000 the first frame adds 50, the
      // next 47.
      int space = (int)((score - displayedScore) * 0.05);
      if (space < 5) {
        space = 5;
      }
      // Snaps to the exact score instead of overshooting, and that frame alone runs the finish
      // steps below.
      if (displayedScore + space < score) {
        displayedScore += space;
      }
      else{
        displayedScore = score;
        state = State.Active;

        // bestScore was read before the constructor saved the new score, so this still compares
        // against the old best.
        if (score > bestScore) {
          TextureImage newHigh = new TextureImage(Assets.gameAtlas.c("new_high_score"));
          newHigh.c(-128, 1150);
          newHigh.b(newHigh.y() / 2, newHigh.p() / 2);
          content.b(newHigh);

          newHigh.a(a_2.a(
              a_2.b(-1800, 2, Interpolation.I),
              a_2.b(495, 257, .6f, Interpolation.z),
              a_2.a(new ColorPopAction(this))
              ));
        }

        // Stars share the dim stars' positions and land 0.6 s apart.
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
          if (!GameApp.preferences.getBoolean("dontshowagain")) {
            // 86400000 ms is one day; a missing first-launch date reads as 0, so the check passes
            // at once.
            if (System.currentTimeMillis() >= GameApp.preferences.getLong("date_firstlaunch", 0) + 86400000) {
              scheduleRate();
            }
          }
        }
      }

      scoreLabel.setText("" + displayedScore);
    }
  }

  public WinDialog(PlayPage level) {
    Analytics.getInstance().getTracker().trackScreen("Dialog_WinDlg");
    SoundManager.getInstance().playSound(SoundManager.SoundEffect.WinDialog);

    starEffect = new ParticleEffectActor("effects/win_star.p", Assets.gameAtlas);
    starEffect.c(320, 650);
    content.b(starEffect);

    TextureImage background = new TextureImage(Assets.gameAtlas.c("win_bg"));
    background.c(0, 194);
    content.b(background);

    LevelConfig config = level.getLevel();

    int mode = LevelConfig.GameMode.toIndex(config.mode);
    bestScore = 0;
    score = level.getScore();

    // Best score and stars are stored per mode index, as "<mode>_Score" and "<mode>_Star".
    bestScore = GameApp.preferences.getInteger(mode + "_Score", 0);
    if (score > bestScore) {
      GameApp.preferences.putInteger(mode + "_Score", score);
      GameApp.preferences.flush();
    }

    // update star

    if (mode == 2) {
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
      starCount = 1;
      if (config.threeStarScore <= score) {
        starCount = 3;
      }
      else if (config.twoStarScore <= score) {
        starCount = 2;
      }
    }
    GameApp.preferences.putInteger(mode + "_Star", starCount);

    Analytics.getInstance().getTracker().trackScore( score, mode);
    Analytics.getInstance().getTracker().trackLevelEnd(config.level, mode, score, 0);
    Analytics.getInstance().getTracker().trackWin(score, mode, this);
    GameApp.preferences.flush();


    TextureImage bestLabelTitle = new TextureImage(Assets.gameAtlas.c("txt_best_score"));
    bestLabelTitle.c(148, 527);
    content.b(bestLabelTitle);

    TextLabel bestScoreLabel = new TextLabel("" + bestScore, GameApp.renderer.a("fonts/win_score.fnt", BitmapFont.class),
         TextLabel.Alignment.Center);
    bestScoreLabel.c(320, 460);
    content.b(bestScoreLabel);

    TextureImage currentLabelTitle = new TextureImage(Assets.gameAtlas.c("txt_current_score"));
    currentLabelTitle.c(126, 367);
    content.b(currentLabelTitle);

    scoreLabel = new TextLabel("0", GameApp.renderer.a("fonts/win_score.fnt", BitmapFont.class),
        TextLabel.Alignment.Center);
    scoreLabel.c(320, 300);
    content.b(scoreLabel);

    CounterButton home = new CounterButton(Assets.gameAtlas.c("btn_win_home"));
    // Action and KidMode get a retry button, so home and share shift to make room.
    if (config.mode == LevelConfig.GameMode.Action || config.mode == LevelConfig.GameMode.KidMode)
      home.c(115, 169);
    else
      home.c(148, 169);
    content.b(home);
    home.attachAction(a_2.a(new WinHomeListener(this, config)));

    if (config.mode == LevelConfig.GameMode.Action || config.mode == LevelConfig.GameMode.KidMode) {
      CounterButton retry = new CounterButton(Assets.gameAtlas.c("btn_win_retry"));
      retry.c(230, 169);
      content.b(retry);
      retry.attachAction(a_2.a(new WinRetryListener(this, config, level)));
    }

    CounterButton share = new CounterButton(Assets.gameAtlas.c("btn_winfb_share"));
    if (config.mode == LevelConfig.GameMode.Action || config.mode == LevelConfig.GameMode.KidMode)
      share.c(345, 169);
    else
      share.c(286, 169);
    content.b(share);
    share.attachAction(a_2.a(new WinSharedFBAction(this, config, mode)));

    // KidMode has no leaderboard button.
    if (config.mode != LevelConfig.GameMode.KidMode) {
      CounterButton leaderboard = new CounterButton(Assets.gameAtlas.c("btn_leaderboard"));
      if (config.mode == LevelConfig.GameMode.Action)
        leaderboard.c(452, 169);
      else
        leaderboard.c(418, 169);
      content.b(leaderboard);
      leaderboard.attachAction(a_2.a(new WinLeaderboardAction(this, config, mode)));
    }

    if (config.mode == LevelConfig.GameMode.KidMode) {

    }


    // Grey stars sit under the active ones and stay visible for stars not earned.
    addDimStar(112, 637, 20);
    addDimStar(255, 676, 0);
    addDimStar(392, 637, -20);
  }
}
