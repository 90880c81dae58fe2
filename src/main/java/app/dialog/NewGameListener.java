package app.dialog;

import app.audio.Analytics;
import com.galravo.cookieblast.GameApp;
import game.grid.GameListener;
import game.grid.LevelConfig;

class NewGameListener implements GameListener.StateListener {
  final NewGameClick owner;
  NewGameListener(NewGameClick ngc) {
    owner = ngc;
  }

  @Override
  public void onStateEnter() {
    GameApp.preferences.putInteger("CurrentLevel" + LevelConfig.GameMode.toIndex(owner.mode), 1);
    GameApp.preferences.flush();

    owner.dialog.launchMode(owner.mode);

    Analytics.getInstance().getTracker().trackEvent("AlertDlg", "" + owner.mode + "_NewGame");
  }

  @Override
  public void onStateExit() {

  }
}
