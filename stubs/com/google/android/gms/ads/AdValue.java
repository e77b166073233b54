/*
 * Stand-in for Google AdMob (com.google.android.gms:play-services-ads, v20+ API), which no served
 * package offers: only the members the project calls. No ad network is reached; see RewardedAd.
 */
package com.google.android.gms.ads;

public final class AdValue {

    private final String currencyCode;
    private final long valueMicros;

    public AdValue(String currencyCode, long valueMicros) {
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
