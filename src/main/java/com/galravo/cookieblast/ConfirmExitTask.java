/*
 * Wraps the exit-confirmation call in a Runnable so PikachuActivity can post it to its Handler and
 * have it run on that handler's thread.
 */
package com.galravo.cookieblast;

class ConfirmExitTask implements Runnable {
    final PikachuActivity activity;

    ConfirmExitTask(final PikachuActivity pikachuActivity) {
        this.activity = pikachuActivity;
    }
    @Override
    public void run() {
        activity.showExitConfirmDialog();
    }
}
