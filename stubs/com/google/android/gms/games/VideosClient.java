package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.video.CaptureState;
import com.google.android.gms.tasks.Task;

/** Stand-in for Play Games' video recording client (see {@link Games}): each call fails. */
public class VideosClient {

    public Task<CaptureState> getCaptureState() {
        return Games.notAvailable();
    }

    public Task<Intent> getCaptureOverlayIntent() {
        return Games.notAvailable();
    }
}
