/*
 * Stand-in for Google AdMob (com.google.android.gms:play-services-ads, v20+ API), which no served
 * package offers: only the members the project calls. No ad network is reached; see RewardedAd.
 */
package com.google.android.gms.ads.rewarded;

public final class ServerSideVerificationOptions {

    private final String customData;

    private ServerSideVerificationOptions(Builder builder) {
        this.customData = builder.customData;
    }

    public String getCustomData() {
        return customData;
    }

    public static final class Builder {

        private String customData = "";

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}
