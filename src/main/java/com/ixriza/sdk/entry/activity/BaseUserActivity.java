/*
 * Abstract base for SDK user activities that routes the base context through OneMTSDK and offers a
 * helper that widens the window to full width with fixed side padding.
 */
package com.ixriza.sdk.entry.activity;

import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.ixriza.sdk.core.widget.activity.BaseSDKActivity;
import com.ixriza.sdk.entry.OneMTSDK;
import com.ixriza.sdk.entry.R;

public abstract class BaseUserActivity extends BaseSDKActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context is attached, so later resource lookups, such as the padding
        // dimension below, resolve through it.
        super.attachBaseContext(OneMTSDK.attachBaseContext(newBase));
    }


    protected void setActivityDialogPadding() {
        Window window = getWindow();
        int padding = getResources().getDimensionPixelSize(R.dimen.omt_sdk_entry_base_dialog_padding);
        // Only left and right get padding; with the MATCH_PARENT width below, this leaves an equal
        // gap on each side.
        window.getDecorView().setPadding(padding,0,padding,0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Changes to the attributes only take effect once they are set back on the window.
        window.setAttributes(lp);
    }
}
