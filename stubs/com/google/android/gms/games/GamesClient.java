package com.google.android.gms.games;

import android.view.View;

/**
 * Stand-in for Google Play Games' GamesClient: keeps where the games popups go.
 */
public class GamesClient {
    // The popups' gravity and the view they are shown over, as last set.
    public int popupGravity;
    public View popupView;

    // Sets the popups' gravity.
    public void a(int gravity) {
        popupGravity = gravity;
    }

    // Sets the view the popups are shown over.
    public void a(View view) {
        popupView = view;
    }
}
