package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

/**
 * The "resend code" button: after {@link #start()} it is disabled and shows the seconds left, for
 * {@link #setCountDownSecs(int)} seconds.
 */
public class CountDownButton extends SendButton {

    public interface Action {
        CharSequence format(long remainingTimeInMs);

        void onFinish();
    }

    private int countDownSecs = 60;
    private Action action;
    private CountDownTimer timer;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountDownSecs(int countDownSecs) {
        this.countDownSecs = countDownSecs;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    @Override
    public void start() {
        super.start();
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(countDownSecs * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (action != null) {
                    setText(action.format(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                CountDownButton.super.stop();
                if (action != null) {
                    action.onFinish();
                }
            }
        };
        timer.start();
    }

    @Override
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.stop();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
