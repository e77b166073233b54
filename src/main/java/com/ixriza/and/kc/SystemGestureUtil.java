package com.ixriza.and.kc;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;

/**
 * Keeps the system's edge gestures off the game view while the game asks for it.
 */
public class SystemGestureUtil {

    public static void updateGestureExclusion(Activity activity, View view) {
        if (Build.VERSION.SDK_INT >= 29 && view != null) {
            View decor = activity.getWindow().getDecorView();
            view.setSystemGestureExclusionRects(
                    Collections.singletonList(new Rect(0, 0, decor.getWidth(), decor.getHeight())));
        }
    }

    public static void cancelGestureExclusion(View view) {
        if (Build.VERSION.SDK_INT >= 29 && view != null) {
            view.setSystemGestureExclusionRects(Collections.<Rect>emptyList());
        }
    }
}
