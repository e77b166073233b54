package com.ixriza.and.kc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.telephony.TelephonyManager;

import com.ixriza.framework.UserSDKManager;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.List;

/** The program's start: GameMainActivity with Unity's part played through UnityExample. */
public class GameMainActivityTest extends IxriZaTestCase {

    @Test
    public void startsTheSdkAndAnswersUnityCalls() throws Exception {
        GameMainActivity activity = UnityExample.start();
        List<String> received = UnityExample.play(activity,
                "U3dGetMetaData payChannel\n"
                        + "U3dLogin\n"
                        + "U3dAdvertInit\n"
                        + "StartDownload\n");

        assertEquals("UserSDKManager.InitSdkNotification()", received.get(0));
        assertTrue(received.get(1), received.get(1).startsWith("UserSDKManager.LoginNotification({\"userId\":"));
        assertEquals("UserSDKManager.AdvertInitSucNotification()", received.get(2));
        // no expansion file, and the stand-in licence service refuses: the download fails unlicensed
        assertEquals("UserSDKManager.ExpansionDownFailed(下载失败：15)", received.get(3));
        // Unity reads the carrier through UserSDKManager's static call
        shadowOf(activity.getSystemService(TelephonyManager.class)).setNetworkOperatorName("Rook Mobile");
        assertEquals("Rook Mobile", UserSDKManager.GetCarrier());
    }

    @Test
    public void facebookLinkShareOpensFacebooksScreen() throws Exception {
        GameMainActivity activity = UnityExample.start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        UnityExample.play(activity, new StringReader(
                "U3dShareLinkContent Invite 1 https://example.com/inv https://example.com/t.png Join\n"), new PrintStream(out));

        assertTrue(out.toString(), out.toString().contains("activity: com.facebook.FacebookActivity"));
    }

    @Test
    public void resumeClearsTheBadgeAndTheGameTogglesTheSystemGestures() throws Exception {
        GameMainActivity activity = UnityExample.start();
        Intent badge = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction())) {
                badge = intent;
            }
        }
        assertEquals(0, badge.getIntExtra("badge_count", -1));
        assertEquals(GameMainActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));

        UnityExample.play(activity, "U3dDisableSystemGesture\n");
        assertEquals(1, activity.mUnityPlayer.getSystemGestureExclusionRects().size());
        UnityExample.play(activity, "U3dEnableSystemGesture\n");
        assertTrue(activity.mUnityPlayer.getSystemGestureExclusionRects().isEmpty());
    }
}
