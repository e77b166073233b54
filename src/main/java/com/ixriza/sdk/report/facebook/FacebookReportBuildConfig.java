/*
 * Holds fixed build metadata for the Facebook reporting library: a release build with debug off,
 * an empty flavor, and its version name and code.
 */
package com.ixriza.sdk.report.facebook;

public final class FacebookReportBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.ixriza.sdk.report.facebook";
  @Deprecated
  public static final String APPLICATION_ID = "com.ixriza.sdk.report.facebook";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "5.2.000";
}
