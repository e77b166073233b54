package com.ixriza.sdk.billing;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ixriza.sdk.billing";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "5.2.102";
  @Deprecated public static final String LIBRARY_PACKAGE_NAME = "com.ixriza.sdk.billing";
}
