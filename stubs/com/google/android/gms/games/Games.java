package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Stand-in for Play Games (play-services-games is not served): the entry point of the clients the SDK
 * calls. Play Games is not on this device, so every client's call ends in a failed Task.
 */
public final class Games {

    private Games() {
    }

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient();
    }

    public static GamesClient getGamesClient(Activity activity, GoogleSignInAccount account) {
        return new GamesClient();
    }

    public static VideosClient getVideosClient(Activity activity, GoogleSignInAccount account) {
        return new VideosClient();
    }

    static <T> com.google.android.gms.tasks.Task<T> notAvailable() {
        return com.google.android.gms.tasks.Tasks.forException(new IllegalStateException("Play Games is not available"));
    }
}
