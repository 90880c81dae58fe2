package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Google Play Games' Games (not served by any registry). Each call makes a new client for
 * the account and keeps it here as the last one handed out, so what it is told can be read.
 */
public final class Games {
    public static AchievementsClient achievementsClient;
    public static GamesClient gamesClient;
    public static LeaderboardsClient leaderboardsClient;
    public static PlayersClient playersClient;

    public static AchievementsClient a(Activity activity, GoogleSignInAccount account) {
        // Ignores both arguments; Play Games ties the client to them.
        return achievementsClient = new AchievementsClient();
    }

    public static GamesClient b(Activity activity, GoogleSignInAccount account) {
        return gamesClient = new GamesClient();
    }

    public static LeaderboardsClient c(Activity activity, GoogleSignInAccount account) {
        return leaderboardsClient = new LeaderboardsClient();
    }

    public static PlayersClient d(Activity activity, GoogleSignInAccount account) {
        return playersClient = new PlayersClient(account);
    }
}
