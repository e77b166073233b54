// Stand-in for the Unity engine's UnityPlayer (not served by any registry): the view the engine draws in,
// and the message channel back to the game's scripts. Each UnitySendMessage is recorded and printed.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {

    /** The activity the engine runs in. */
    public static Activity currentActivity;

    /** Every message sent to the game, as "object.method(message)", in order. */
    public static final List<String> messages = new ArrayList<>();

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        String line = gameObject + "." + method + "(" + message + ")";
        synchronized (messages) {
            messages.add(line);
        }
        System.out.println("UnitySendMessage " + line);
    }
}
