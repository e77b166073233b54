/*
 * Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform), the
 * consent SDK that goes with AdMob and which no served package offers: only the members the project
 * calls. No consent server is reached: see ConsentInformation.
 */
package com.google.android.ump;

public class FormError {

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public static final class ErrorCode {
        public static final int INTERNAL_ERROR = 1;
    }
}
