/*
 * Holds fixed build constants for this package: a release build with debugging off, an empty
 * flavor and an empty version name.
 */
package com.ixriza.sdk.entry.advert.unity;

public final class UnityBuildConfig {
  public static final boolean DEBUG = false;
  /**
   * Carries the same package string as LIBRARY_PACKAGE_NAME below.
   */
  @Deprecated
  public static final String APPLICATION_ID = "com.ixriza.sdk.entry.advert.unity";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String LIBRARY_PACKAGE_NAME = "com.ixriza.sdk.entry.advert.unity";
}
