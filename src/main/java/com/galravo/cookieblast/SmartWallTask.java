/*
 * Captures a wall type so PikachuActivity.showSmartWall can post the ad call to its Handler; the
 * type reaches AdsManager unchanged.
 */
package com.galravo.cookieblast;

import com.galravo.util.AdsManager;

class SmartWallTask implements Runnable {
    final PikachuActivity activity;
    final int type;

    SmartWallTask(final PikachuActivity pikachuActivity, final int type) {
        this.activity = pikachuActivity;
        this.type = type;
    }

    @Override
    public void run() {
        AdsManager.getInstance().showSmartWall(type);
    }
}
