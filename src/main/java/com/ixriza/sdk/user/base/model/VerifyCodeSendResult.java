package com.ixriza.sdk.user.base.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface VerifyCodeSendResult {
    int START = 1;
    int SUCCESS = 2;
    int COMPLETE = 3;
    int FAILED = 4;
    int TOO_OFTEN = 5;
    int EMAIL_UNVERIFY = 6;
    int MOBILE_NOT_EXISTS = 7;
}
