/*
 * Abstract callback whose three hooks do nothing by default, so subclasses override only those
 * they need.
 */
package com.ixriza.sdk.user.email;

public abstract class CheckEmailCallback {

    protected void onStart() {
    }

    protected void onSuccess(boolean isRegister, boolean isAvailable, boolean isActivate) {
    }

    protected void onComplete() {
    }
}
