package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Play Games' AchievementsClient: keeps the ids it unlocks and the steps it adds.
 */
public class AchievementsClient {
    // Action of the achievements screen's intent.
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.stub.ACHIEVEMENTS";

    // Unlocked ids, in order.
    public final List<String> unlocked = new ArrayList<String>();
    // Steps added to each incremental achievement, summed.
    public final Map<String, Integer> increments = new LinkedHashMap<String, Integer>();

    // The intent for the achievements screen.
    public Task<Intent> i() {
        return Task.succeeded(new Intent(ACTION_SHOW_ACHIEVEMENTS));
    }

    // Increments an achievement by the given steps.
    public void a(String id, int steps) {
        Integer total = increments.get(id);
        // No cap here; Play Games stops at the achievement's total steps.
        increments.put(id, (total == null ? 0 : total) + steps);
    }

    // Unlocks an achievement.
    public void a(String id) {
        unlocked.add(id);
    }
}
