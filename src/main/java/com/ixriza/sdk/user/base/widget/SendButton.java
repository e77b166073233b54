package com.ixriza.sdk.user.base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A form's send button: disabled while its request runs ({@link #start()} .. {@link #stop()}).
 */
public class SendButton extends Button {

    /** the inputs that must all be filled in before the button is enabled */
    private final List<EditText> relatedEditTexts = new ArrayList<>();

    /** true between {@link #start()} and {@link #stop()} */
    private boolean running;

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
        running = true;
        setEnabled(false);
    }

    public void stop() {
        running = false;
        setEnabled(true);
    }

    public void addRelatedEditText(EditText editText) {
        if (editText == null) {
            return;
        }
        relatedEditTexts.add(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setEnabled(!running && allRelatedFilled());
            }
        });
        setEnabled(allRelatedFilled());
    }

    private boolean allRelatedFilled() {
        for (EditText editText : relatedEditTexts) {
            if (TextUtils.isEmpty(editText.getText())) {
                return false;
            }
        }
        return true;
    }
}
