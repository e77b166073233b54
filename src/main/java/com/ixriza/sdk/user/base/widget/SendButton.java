package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A form's send button: disabled while its request runs ({@link #start()} .. {@link #stop()}).
 */
public class SendButton extends Button {

    public SendButton(Context context) {
        super(context);
    }

    public SendButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        setEnabled(false);
    }

    public void stop() {
        setEnabled(true);
    }
}
