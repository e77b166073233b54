/*
 * Stand-in for Google AdMob (com.google.android.gms:play-services-ads, v20+ API), which no served
 * package offers: only the members the project calls. No ad network is reached: an ad unit id in
 * AdMob's form (ca-app-pub-<16 digits>/<10 digits>) loads an ad, any other id fails to load with
 * ERROR_CODE_INVALID_REQUEST. A shown ad plays through at once: shown, impression, reward, dismissed.
 * Every callback comes on the main thread, as AdMob's do.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

import java.util.regex.Pattern;

public abstract class RewardedAd {

    private static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d{16}/\\d{10}");

    public static void load(Context context, final String adUnitId, AdRequest adRequest,
                            final RewardedAdLoadCallback loadCallback) {
        if (context == null || adUnitId == null || adRequest == null || loadCallback == null) {
            throw new IllegalArgumentException("Context, ad unit id, request and callback cannot be null.");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AD_UNIT_ID.matcher(adUnitId).matches()) {
                    loadCallback.onAdLoaded(new StandInRewardedAd());
                } else {
                    loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                            "Invalid ad unit ID: " + adUnitId, ERROR_DOMAIN));
                }
            }
        });
    }

    public abstract ResponseInfo getResponseInfo();

    public abstract RewardItem getRewardItem();

    public abstract ServerSideVerificationOptions getServerSideVerificationOptions();

    public abstract void setServerSideVerificationOptions(ServerSideVerificationOptions options);

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract OnPaidEventListener getOnPaidEventListener();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    private static final class StandInRewardedAd extends RewardedAd {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private ServerSideVerificationOptions serverSideVerificationOptions;
        private FullScreenContentCallback fullScreenContentCallback;
        private OnPaidEventListener onPaidEventListener;
        private boolean shown;

        @Override
        public ResponseInfo getResponseInfo() {
            // no mediation network here
            return new ResponseInfo(null);
        }

        @Override
        public RewardItem getRewardItem() {
            return new RewardItem() {
                @Override
                public int getAmount() {
                    return 1;
                }

                @Override
                public String getType() {
                    return "Reward";
                }
            };
        }

        @Override
        public ServerSideVerificationOptions getServerSideVerificationOptions() {
            return serverSideVerificationOptions;
        }

        @Override
        public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
            this.serverSideVerificationOptions = options;
        }

        @Override
        public FullScreenContentCallback getFullScreenContentCallback() {
            return fullScreenContentCallback;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.fullScreenContentCallback = callback;
        }

        @Override
        public OnPaidEventListener getOnPaidEventListener() {
            return onPaidEventListener;
        }

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
            this.onPaidEventListener = listener;
        }

        @Override
        public void show(final Activity activity, final OnUserEarnedRewardListener listener) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    final FullScreenContentCallback callback = fullScreenContentCallback;
                    AdError error = null;
                    if (shown) {
                        error = new AdError(FullScreenContentCallback.ERROR_CODE_AD_REUSED,
                                "The ad has already been shown.", ERROR_DOMAIN);
                    } else if (activity == null || activity.isFinishing()) {
                        error = new AdError(FullScreenContentCallback.ERROR_CODE_APP_NOT_FOREGROUND,
                                "The ad can not be shown when app is not in foreground.", ERROR_DOMAIN);
                    }
                    if (error != null) {
                        if (callback != null) {
                            callback.onAdFailedToShowFullScreenContent(error);
                        }
                        return;
                    }
                    shown = true;
                    if (callback != null) {
                        callback.onAdShowedFullScreenContent();
                        callback.onAdImpression();
                    }
                    if (listener != null) {
                        listener.onUserEarnedReward(getRewardItem());
                    }
                    if (callback != null) {
                        callback.onAdDismissedFullScreenContent();
                    }
                }
            });
        }
    }
}
