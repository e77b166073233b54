package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;

/** Stand-in for Play Games' achievements client (see {@link Games}): each call fails. */
public class AchievementsClient {

    public Task<Intent> getAchievementsIntent() {
        return Games.notAvailable();
    }

    public Task<Void> unlockImmediate(String id) {
        return Games.notAvailable();
    }

    public Task<Boolean> incrementImmediate(String id, int numSteps) {
        return Games.notAvailable();
    }
}
