package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Google Play Games' LeaderboardsClient: keeps the last score submitted to each board.
 */
public class LeaderboardsClient {
    // Actions of the screens' intents; a single board's intent carries its id as EXTRA_LEADERBOARD_ID.
    public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.stub.LEADERBOARDS";
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.stub.LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";

    // Last score submitted to each board.
    public final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

    // The intent for the screen of all boards.
    public Task<Intent> i() {
        return Task.succeeded(new Intent(ACTION_SHOW_LEADERBOARDS));
    }

    // The intent for one board's screen.
    public Task<Intent> a(String id) {
        return Task.succeeded(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, id));
    }

    // Submits a score to a board.
    public void a(String id, int score) {
        // Lower scores overwrite too; Play Games keeps each player's best.
        scores.put(id, score);
    }
}
