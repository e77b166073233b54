package com.google.android.gms.games.video;

/** Stand-in for Play Games' video capture state (see com.google.android.gms.games.Games). */
public class CaptureState {
    private final boolean capturing;
    private final boolean overlayVisible;

    public CaptureState(boolean capturing, boolean overlayVisible) {
        this.capturing = capturing;
        this.overlayVisible = overlayVisible;
    }

    public boolean isCapturing() {
        return capturing;
    }

    public boolean isOverlayVisible() {
        return overlayVisible;
    }
}
