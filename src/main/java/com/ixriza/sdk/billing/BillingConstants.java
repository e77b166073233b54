package com.ixriza.sdk.billing;

public class BillingConstants {
    public static final String VALUE = BillingStringFog.decrypt("JQYDCwULJEIMBxoCJxseAxs=");
}
