/*
 * Shared page logic for the email dialog: onCreateView treats the hosting activity as the
 * Navigation host, copies the email argument, lets a subclass read extra arguments in
 * parseArguments, inflates the subclass layout, wires the optional send button to sendRequest, and
 * only then calls initView, so anything parsed from arguments is ready when a subclass builds its
 * view.
 */
package com.ixriza.sdk.user.email.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixriza.sdk.user.base.widget.SendButton;
import com.ixriza.sdk.user.email.R;
import com.ixriza.sdk.user.email.StringFog;
import com.ixriza.sdk.user.email.dialog.Navigation;

public abstract class BaseEmailFragment extends Fragment {
    protected Navigation host;


    protected String email;
    protected SendButton sendButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws ClassCastException if the hosting activity does not implement Navigation.
        host = (Navigation) getActivity();

        Bundle args = getArguments();
        if (args != null) {
            email = args.getString(StringFog.decrypt("BA4CBhk="));
            parseArguments(args);
        }

        View view = inflater.inflate(getContentViewId(), container, false);
        sendButton = view.findViewById(R.id.btnSend);
        if(sendButton != null){
            sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendRequest();
                }
            });
        }

        initView(view);

        return view;
    }

    protected abstract int getContentViewId();
    protected abstract void initView(View view);
    protected void parseArguments(Bundle arguments) {
    }
    protected abstract void sendRequest();
}
