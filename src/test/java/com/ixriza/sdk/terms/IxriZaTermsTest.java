package com.ixriza.sdk.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.core.R;
import com.ixriza.testing.IxriZaTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class IxriZaTermsTest extends IxriZaTestCase {

    private FragmentActivity activity;
    private final List<String> events = new ArrayList<>();
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onAccept() {
            events.add("accept");
        }

        @Override
        public void onRefuse() {
            events.add("refuse");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void acceptClosesTheTermsAndCallsOnAccept() {
        IxriZaTerms.showPolicyTerms(activity, callback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.omt_sdk_terms_agree).performClick();

        assertEquals("[accept]", events.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void refuseKeepsTheTermsUntilHidden() {
        IxriZaTerms.showPolicyTerms(activity, callback);
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.omt_sdk_terms_refuse).performClick();
        assertEquals("[refuse]", events.toString());
        assertTrue(dialog.isShowing());

        IxriZaTerms.hidePolicyTerms();
        assertFalse(dialog.isShowing());
    }
}
