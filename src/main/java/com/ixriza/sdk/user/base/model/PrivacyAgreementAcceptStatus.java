package com.ixriza.sdk.user.base.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PrivacyAgreementAcceptStatus {
    int START = -1;
    int REJECT = 0;
    int ACCEPT = 1;
}
