/*
 * Keeps the decor view it was built with in the system UI state PikachuActivity set up, reacting
 * to the visibility changes the system reports for that view.
 */
package com.galravo.cookieblast;

import android.view.View;

class ImmersiveModeListener implements View.OnSystemUiVisibilityChangeListener {
    final PikachuActivity activity;
    final View decorView;

    ImmersiveModeListener(final PikachuActivity pikachuActivity, final View decorView) {
        this.activity = pikachuActivity;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(final int visibility) {
        // The flags are re-applied only once SYSTEM_UI_FLAG_FULLSCREEN is cleared.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // Same 5894 value that PikachuActivity writes in setupImmersiveMode and
            // onWindowFocusChanged; all three must change together to stay consistent.
            this.decorView.setSystemUiVisibility(5894);
        }
    }
}
