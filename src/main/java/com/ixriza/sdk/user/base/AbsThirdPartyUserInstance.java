package com.ixriza.sdk.user.base;

import android.app.Activity;
import android.content.Intent;

/**
 * A third-party platform's sign-in (Facebook, Google, ...).
 */
public abstract class AbsThirdPartyUserInstance extends AbstractUserInstance {

    public abstract void login(Activity activity, UserApiActionCallback callback);

    public abstract void register(Activity activity, UserApiActionCallback callback);

    public abstract void bind(Activity activity, String userId, boolean userChoice, UserApiActionCallback callback);

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
