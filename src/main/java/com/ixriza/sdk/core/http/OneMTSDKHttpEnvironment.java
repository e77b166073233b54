/*
 * Names the four HTTP environments, in order DEV, DEBUG, BETA, RELEASE.
 */
package com.ixriza.sdk.core.http;

public enum OneMTSDKHttpEnvironment {
    DEV, DEBUG, BETA, RELEASE;
}
