package com.ixriza.framework;

import com.unity3d.player.UnityPlayer;

/**
 * Sends the SDK's answers to the game object the Unity scripts listen on.
 */
public class Utils {

    public static final String GAME_OBJECT = "UserSDKManager";

    public static void UnitySendMessage(String method, String msg) {
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, msg);
    }
}
