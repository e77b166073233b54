package com.ixriza.sdk.user.base.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The SDK's small confirm dialog (title, message, OK / cancel).
 */
public class TipDialog {

    public interface OnPositiveButtonClickListener {
        void onClick(View v);
    }

    public interface OnNegativeButtonClickListener {
        void onClick(View v);
    }

    public static class Builder {
        private final Context context;
        private final AlertDialog.Builder builder;
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
            this.builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(int titleResId) {
            builder.setTitle(titleResId);
            return this;
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(int messageResId) {
            builder.setMessage(messageResId);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(int textResId, final OnPositiveButtonClickListener listener) {
            builder.setPositiveButton(textResId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                }
            });
            return this;
        }

        public Builder setNegativeButton(int textResId, final OnNegativeButtonClickListener listener) {
            builder.setNegativeButton(textResId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onClick(((AlertDialog) dialog).getButton(which));
                    }
                }
            });
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            builder.setCancelable(cancelable);
            // Dialog.setCanceledOnTouchOutside(true) would make the dialog cancelable again
            canceledOnTouchOutside = canceledOnTouchOutside && cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public AlertDialog show() {
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            return dialog;
        }
    }
}
