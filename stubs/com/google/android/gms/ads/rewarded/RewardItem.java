/*
 * Stand-in for Google AdMob (com.google.android.gms:play-services-ads, v20+ API), which no served
 * package offers: only the members the project calls. No ad network is reached; see RewardedAd.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {

    int getAmount();

    String getType();
}
