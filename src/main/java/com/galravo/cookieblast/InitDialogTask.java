/*
 * Runs the dialog's cache-directory setup on the Handler's thread; it reads confirmDialog when
 * run, not when created.
 */
package com.galravo.cookieblast;

class InitDialogTask implements Runnable {
    final PikachuActivity activity;

    InitDialogTask(final PikachuActivity pikachuActivity) {
        this.activity = pikachuActivity;
    }

    @Override
    public void run() {
        activity.confirmDialog.initCacheDir();
    }
}
