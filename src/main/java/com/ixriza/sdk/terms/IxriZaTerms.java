package com.ixriza.sdk.terms;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.ixriza.sdk.core.R;

/**
 * 功能描述：政策条款界面；同意后关闭并回调 onAccept，拒绝时回调 onRefuse，由游戏决定是否 hidePolicyTerms
 */
public class IxriZaTerms {

    private static Dialog sTermsDialog;

    public static void showPolicyTerms(Activity activity, final ResultCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hidePolicyTerms();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.omt_sdk_policy_terms);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.omt_sdk_terms_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePolicyTerms();
                if (callback != null) {
                    callback.onAccept();
                }
            }
        });
        dialog.findViewById(R.id.omt_sdk_terms_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onRefuse();
                }
            }
        });
        sTermsDialog = dialog;
        dialog.show();
    }

    public static void hidePolicyTerms() {
        if (sTermsDialog != null) {
            if (sTermsDialog.isShowing()) {
                sTermsDialog.dismiss();
            }
            sTermsDialog = null;
        }
    }
}
