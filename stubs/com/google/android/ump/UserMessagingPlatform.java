/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), the
 * consent SDK that goes with AdMob and which no served package offers: only the members the project
 * calls. No consent server is reached: see ConsentInformation.
 */
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {

    private static ConsentInformation consentInformation;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) {
            consentInformation = new ConsentInformation();
        }
        return consentInformation;
    }
}
