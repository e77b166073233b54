package com.ixriza.sdk.user.email.dialog;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixriza.sdk.user.email.R;
import com.ixriza.sdk.user.email.StringFog;
import com.ixriza.sdk.user.email.dialog.fragment.EmailInputFragment;
import com.ixriza.sdk.user.email.dialog.fragment.ForgetEmailPasswordFragment;
import com.ixriza.sdk.user.email.dialog.fragment.LoginFragment;
import com.ixriza.sdk.user.email.dialog.fragment.NotRegisteredFragment;
import com.ixriza.sdk.user.email.dialog.fragment.RegisteredFragment;
import com.ixriza.sdk.user.email.dialog.fragment.ResetPasswordFragment;
import com.ixriza.sdk.user.email.dialog.fragment.SwitchFragment;

/**
 * The older user center's email window: one flow (start a new game, bind, log in, switch, forgotten
 * password) whose steps are the email fragments.
 */
public class EmailDialog extends FragmentActivity implements Navigation {
    public static final String KEY_OP_TYPE = "op_type";
    public static final String KEY_EMAIL = "email";

    public static final int TYPE_REGISTER = 1;
    public static final int TYPE_BIND = 2;
    public static final int TYPE_LOGIN = 3;
    public static final int TYPE_SWITCH = 4;
    public static final int TYPE_FORGET_PASSWORD = 5;

    public int opType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ixriza_user_email_dialog);
        opType = getIntent().getIntExtra(KEY_OP_TYPE, TYPE_REGISTER);
        if (savedInstanceState != null) {
            return;
        }
        String email = getIntent().getStringExtra(KEY_EMAIL);
        switch (opType) {
            case TYPE_LOGIN:
                show(new LoginFragment(), email, false);
                break;
            case TYPE_SWITCH:
                show(new SwitchFragment(), email, false);
                break;
            case TYPE_FORGET_PASSWORD:
                show(new ForgetEmailPasswordFragment(), email, false);
                break;
            default:
                show(new EmailInputFragment(), email, false);
                break;
        }
    }

    @Override
    public int getType() {
        return opType;
    }

    @Override
    public void openRegistered(String email) {
        show(new RegisteredFragment(), email, true);
    }

    @Override
    public void openNotRegistered(String email, boolean needVerificationCode) {
        Fragment fragment = new NotRegisteredFragment();
        Bundle args = new Bundle();
        args.putString(StringFog.decrypt("BA4CBhk="), email);
        args.putBoolean(StringFog.decrypt("DwYGCyoYEV8MCxg="), needVerificationCode);
        fragment.setArguments(args);
        replace(fragment, true);
    }

    @Override
    public void openResetPwd(String email) {
        show(new ResetPasswordFragment(), email, true);
    }

    private void show(Fragment fragment, String email, boolean addToBackStack) {
        Bundle args = new Bundle();
        args.putString(StringFog.decrypt("BA4CBhk="), email);
        fragment.setArguments(args);
        replace(fragment, addToBackStack);
    }

    private void replace(Fragment fragment, boolean addToBackStack) {
        if (addToBackStack) {
            getSupportFragmentManager().beginTransaction().replace(R.id.email_fragment_container, fragment)
                    .addToBackStack(null).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.email_fragment_container, fragment)
                    .commitAllowingStateLoss();
        }
    }
}
