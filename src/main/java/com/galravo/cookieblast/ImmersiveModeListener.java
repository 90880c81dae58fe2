package com.galravo.cookieblast;

import android.view.View;

/**
 * Re-applies immersive flags when fullscreen is cleared by the system.
 */
class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {
    final PikachuActivity activity;
    final View decorView;

    ImmersiveModeListener(final PikachuActivity pikachuActivity, final View decorView) {
        this.activity = pikachuActivity;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(final int visibility) {
        // Bit 0x4 is SYSTEM_UI_FLAG_FULLSCREEN; the flags are re-applied only once it is cleared.
        if ((visibility & 0x4) == 0x0) {
            this.decorView.setSystemUiVisibility(5894);
        }
    }
}
