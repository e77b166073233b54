package com.ixriza.sdk.user.base.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EmailMobilePageChange {
    int EMAIL = 1;
    int MOBILE = 2;
}
