package com.ixriza.sdk.launch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixriza.sdk.core.R;
import com.ixriza.sdk.launch.base.OnLaunchAnimationListener;

import java.lang.ref.WeakReference;

/**
 * 功能描述：启动页；盖在游戏界面上，logo 动画结束回调 onCompleted，游戏加载好后 dismissSplash 移除
 */
public class IxriZaLaunchManager {

    private static final long LOGO_ANIMATION_DURATION = 1500L;

    private static WeakReference<View> sSplashView;

    /**
     * @param activity      游戏 activity
     * @param skipAnimation true 时不播 logo 动画，立即回调
     * @param listener      logo 动画结束
     */
    public static void showLaunch(Activity activity, boolean skipAnimation, final OnLaunchAnimationListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissSplash();
        View splashView = activity.getLayoutInflater().inflate(R.layout.omt_sdk_launch, null);
        activity.addContentView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        sSplashView = new WeakReference<>(splashView);

        Runnable completed = new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onCompleted();
                }
            }
        };
        View logo = splashView.findViewById(R.id.omt_sdk_launch_logo);
        if (skipAnimation) {
            logo.setAlpha(1f);
            completed.run();
        } else {
            logo.setAlpha(0f);
            logo.animate().alpha(1f).setDuration(LOGO_ANIMATION_DURATION).withEndAction(completed);
        }
    }

    public static void dismissSplash() {
        View splashView = sSplashView == null ? null : sSplashView.get();
        sSplashView = null;
        if (splashView != null && splashView.getParent() instanceof ViewGroup) {
            splashView.findViewById(R.id.omt_sdk_launch_logo).animate().cancel();
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
    }
}
