/*
 * Handles the no choice: removes the dialog, overwrites date_firstlaunch with the current time and
 * flushes it, and restores the font scale. It then logs the click and notifies the callback if one
 * was given.
 */
package app.dialog;

import app.audio.Analytics;
import com.galravo.cookieblast.CookieBlastGame;

class RateLaterAction implements Runnable {
    final RateNoListener listener;
    RateLaterAction(RateNoListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.dialog.remove();
        CookieBlastGame.prefs.putLong("date_firstlaunch", System.currentTimeMillis());
        CookieBlastGame.prefs.flush();
        listener.dialog.font.getData().setScale(1.0f);
        Analytics.getInstance().getGame().logClick("RateDlg", "NoteRate");
        if(listener.callback != null)
            listener.callback.onAnimationDone();
    }
}
