/*
 * Compile-time constants describing this Twitter share library's build: a release build with debug
 * off, an empty flavor, version code -1 and a version name.
 */
package com.ixriza.sdk.share.twitter;

public final class TwitterBuildConfig {
  public static final boolean debug = false;
  public static final String libraryPackageName = "com.ixriza.sdk.share.twitter";
  @Deprecated
  public static final String legacyPackageName = "com.ixriza.sdk.share.twitter";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = -1;
  public static final String versionName = "5.1.100";
}
