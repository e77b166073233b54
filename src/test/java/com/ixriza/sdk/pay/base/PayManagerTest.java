package com.ixriza.sdk.pay.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ixriza.sdk.billing.IxriZaPayment;
import com.ixriza.sdk.core.http.SdkHttpUrlManager;
import com.ixriza.sdk.entry.IxriZaPay;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** IxriZaPay.pay / h5Pay through PayManager: the order is paid on the pay center's web page. */
public class PayManagerTest extends IxriZaTestCase {

    @Test
    public void payShowsTheOrderThenOpensItsPayPageOrCancels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> codes = new ArrayList<>();
        IxriZaPay.pay(activity, 42, "Gems", 4.99f, "USD", "s1", (code, message) -> codes.add(code));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Gems\n4.99 USD"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Uri page = shadowOf(activity).getNextStartedActivity().getData();
        assertTrue(page.toString(), page.toString().startsWith(SdkHttpUrlManager.getBaseUrl(SdkHttpUrlManager.PAY_WEB)));
        assertEquals("42", page.getQueryParameter("goodid"));
        assertEquals("4.99", page.getQueryParameter("amount"));
        assertEquals("s1", page.getQueryParameter("serverid"));

        IxriZaPay.pay(activity, 42, "Gems", 4.99f, "USD", "s1", (code, message) -> codes.add(code));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, codes.size());
        assertEquals(IxriZaPayment.PAY_RESULT_USER_CANCEL, (int) codes.get(0));
    }

    @Test
    public void h5PayOpensThePayPageOfTheServer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IxriZaPay.h5Pay(activity, "s9");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("s9", intent.getData().getQueryParameter("serverid"));
        assertEquals(null, intent.getData().getQueryParameter("goodid"));
    }
}
