package com.ixriza.sdk.user.base.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginOperationResult {
    int START = 1;
    int SUCCESS = 2;
    int COMPLETE = 3;
    int FAILED = 4;
}
