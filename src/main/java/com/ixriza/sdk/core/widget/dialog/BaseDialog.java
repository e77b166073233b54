package com.ixriza.sdk.core.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.ixriza.sdk.core.R;

/**
 * SDK 对话框基类：子类提供内容布局，在 {@link #onCreateDialog(Bundle)} 中绑定视图
 */
public abstract class BaseDialog extends Dialog {

    protected final Activity activity;

    public BaseDialog(Activity activity) {
        super(activity, R.style.OmtSdkCoreBaseDialogTheme);
        this.activity = activity;
    }

    protected abstract int getContentViewResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getContentViewResId());
        onCreateDialog(savedInstanceState);
    }

    protected void onCreateDialog(Bundle savedInstanceState) {
    }

    @Override
    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        super.show();
    }
}
