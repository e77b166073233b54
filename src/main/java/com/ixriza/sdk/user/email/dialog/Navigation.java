package com.ixriza.sdk.user.email.dialog;

/**
 * The email views' host: which flow runs and the steps it moves to.
 */
public interface Navigation {

    /**
     * @return {@link EmailDialog#TYPE_REGISTER}, {@link EmailDialog#TYPE_BIND}, {@link EmailDialog#TYPE_LOGIN}, ...
     */
    int getType();

    void openRegistered(String email);

    void openNotRegistered(String email, boolean needVerificationCode);

    void openResetPwd(String email);

    void finish();
}
