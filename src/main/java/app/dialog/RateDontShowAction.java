/*
 * Handles the yes choice: removes the dialog, saves the dontshowagain flag and flushes it at once,
 * and notifies the callback if one was given. It then restores the font scale, logs the click and
 * opens the game rating.
 */
package app.dialog;

import app.audio.Analytics;
import com.galravo.cookieblast.CookieBlastGame;

class RateDontShowAction implements Runnable {
    final RateYesListener listener;
    RateDontShowAction(RateYesListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.remove();

        CookieBlastGame.prefs.putBoolean("dontshowagain", true);
        CookieBlastGame.prefs.flush();

        if(listener.callback != null)
            listener.callback.onAnimationDone();

        listener.dialog.font.getData().setScale(1.0f);
        Analytics.getInstance().getGame().logClick("RateDlg", "RateGame");
        Analytics.getInstance().getGame().rateGame();
    }
}
