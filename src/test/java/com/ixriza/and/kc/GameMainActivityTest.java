package com.ixriza.and.kc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixriza.testing.IxriZaTestCase;

import org.junit.Test;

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
    }
}
