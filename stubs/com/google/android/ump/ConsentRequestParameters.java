/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), the
 * consent SDK that goes with AdMob and which no served package offers: only the members the project
 * calls. No consent server is reached: see ConsentInformation.
 */
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
