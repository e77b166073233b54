/*
 * Base activity that records every live instance in a static list so closeAllActivity can finish
 * them all. It fixes the creation order: onBeforeSuperCreateActivity, super.onCreate,
 * registration, the subclass's onCreateActivity, then notch detection with this activity as
 * listener. It reapplies immersive flags on resume and whenever focus returns. setContentView
 * wraps any layout inside a base layout with four edge containers. After onNotchComplete decides
 * that adaptation is needed, the edge containers are sized to the safe insets. They are resized
 * after display changes, or after orientation changes on systems without a display listener.
 */
package com.ixriza.sdk.core.widget.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.notch.InnerNotchScreenManager;
import com.ixriza.sdk.component.util.notch.InnerNotchScreenUtil;
import com.ixriza.sdk.component.util.notch.callback.InnerOnNotchScreenListener;
import com.ixriza.sdk.component.util.notch.model.InnerNotchProperty;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.R;

import java.util.Vector;

public abstract class BaseActivity extends AppCompatActivity implements InnerOnNotchScreenListener {
	
	/**
	 * Filled in onCreate and pruned in onDestroy. Vector methods are synchronized.
	 */
	private static Vector<Activity> activityList = new Vector<Activity>();
	
	public static void closeAllActivity(){
        for (Activity activity : activityList) {
            activity.finish();
        }
        // Cleared at once; the later onDestroy removals then find nothing, and Vector.remove
        // simply returns false.
        activityList.clear();
	}

	/**
	 * Set only by needAdaptiveNotch. When true, hideSystemUI adds MEIZU_ANDROID_O_SHORT_EDGES to
	 * the flags.
	 */
	protected boolean isMeizuShortEdges;

	/**
	 * Gates notchAdaptive, so the containers are sized only after onNotchComplete decided
	 * adaptation is needed.
	 */
	protected boolean needNotchScreenAdapter;

	private FrameLayout mContentContainer;
	private FrameLayout mNotchContainerTop;
	private FrameLayout mNotchContainerBottom;
	private FrameLayout mNotchContainerLeft;
	private FrameLayout mNotchContainerRight;

	private InnerNotchProperty notchProperty;

	private DisplayManager.DisplayListener mDisplayListener;

	private static final int MEIZU_ANDROID_O_SHORT_EDGES = 0x00000080;

	/**
	 * Chooses between the display-listener path and the onConfigurationChanged path for refreshing
	 * the insets.
	 */
	private final boolean HAS_DISPLAY_LISTENER = Build.VERSION.SDK_INT >= 17;

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		onBeforeSuperCreateActivity(savedInstanceState);
		super.onCreate(savedInstanceState);
		activityList.add(this);
		// The subclass sets its content view here, before notch detection, so the edge containers
		// can already be found when sizing runs.
		onCreateActivity(savedInstanceState);
		InnerNotchScreenUtil.notchScreen(this, this);
	}

	protected void onBeforeSuperCreateActivity(Bundle savedInstanceState) {}

	protected abstract void onCreateActivity(Bundle savedInstanceState);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityList.remove(this);
	}

	protected boolean needImmersiveMode() {
		return true;
	}

	private void hideSystemUI() {
		// Subclasses can return false to keep the system bars; then nothing is changed.
		if(needImmersiveMode()) {
			int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
					| View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			if(isMeizuShortEdges) {
				uiOptions |= MEIZU_ANDROID_O_SHORT_EDGES;
			}


			getWindow().getDecorView().setSystemUiVisibility(uiOptions);
		}
	}

	/**
	 * 当窗口上的焦点发生改变时被调用。
	 * 当应用的第一个窗口被显示和所有的窗口获取或失去焦点时，
	 * 该方法被从系统中调用。在这个方法你必须调用父类的该方法。
	 *
	 * @param hasFocus 如果窗口获取焦点值为true，反之为false
	 *
	 * @see #onResume
	 * @see #onPause
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs each time focus returns, not on loss, so the bars are hidden again after another
		// window took focus.
		if (hasFocus) {
			hideSystemUI();
		}
	}

	/**
	 * 当Activity暂停状态向活动状态过渡前（如Activity首次创建或重新开始活动），
	 * Android系统会调用该方法。当你重写该方法时，你必须调用父类的该方法，并且
	 * 在其中执行快速的轻量级活动任务。
	 *
	 * @see #onStop
	 * @see #onPause
	 */
	@Override
	protected void onResume() {
		super.onResume();
		hideSystemUI();
	}

	private boolean needAdaptiveNotch() {
		// Checks in order: no notch means false; the manager's verdict means true, marking Meizu
		// devices; on P and above, true only if the window already uses short-edges cutout mode;
		// otherwise true only with immersive mode.
		if(!InnerNotchScreenUtil.isNotchScreen(this)) {
			return false;
		}
		if(InnerNotchScreenManager.getInstance().needAdaptiveNotch(IxriZaCore.getGameActivity(), this)) {

			if (InnerNotchScreenManager.isMeizu()) {
				isMeizuShortEdges = true;
			}
			return true;
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
			return layoutParams.layoutInDisplayCutoutMode == WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}
		return InnerNotchScreenUtil.isNotchScreen(this)
				&& needImmersiveMode();
	}

	private void notchAdaptive() {
		if(notchProperty == null) {
			return;
		}
		LogUtil.d("notchProperty", notchProperty + "");

		// Each side is first reset to WRAP_CONTENT, then set to its inset. For example, a safe
		// rect with top 80 and other sides 0 makes the top container 80 px tall and the others 0.
		if(needNotchScreenAdapter) {
			resetNotchContainerLayoutParams();

			Rect safeInsetRect = notchProperty.getSafeInsetRect();

			if(mNotchContainerTop != null) {
				ViewGroup.LayoutParams layoutParams = mNotchContainerTop.getLayoutParams();
				layoutParams.height = safeInsetRect.top;
				mNotchContainerTop.setLayoutParams(layoutParams);
			}

			if(mNotchContainerBottom != null) {
				ViewGroup.LayoutParams layoutParams = mNotchContainerBottom.getLayoutParams();
				layoutParams.height = safeInsetRect.bottom;
				mNotchContainerBottom.setLayoutParams(layoutParams);
			}

			if(mNotchContainerLeft != null) {
				ViewGroup.LayoutParams layoutParams = mNotchContainerLeft.getLayoutParams();
				layoutParams.width = safeInsetRect.left;
				mNotchContainerLeft.setLayoutParams(layoutParams);
			}

			if(mNotchContainerRight != null) {
				ViewGroup.LayoutParams layoutParams = mNotchContainerRight.getLayoutParams();
				layoutParams.width = safeInsetRect.right;
				mNotchContainerRight.setLayoutParams(layoutParams);
			}
		}
	}

	private void onBindContentContainer(int layoutResId) {
		LayoutInflater mInflater = LayoutInflater.from(this);
		// attachToRoot is true, so the inflated views become children of the content container and
		// take its layout params.
		mInflater.inflate(layoutResId, mContentContainer, true);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (Build.VERSION.SDK_INT >= 17 && mDisplayListener != null) {
			DisplayManager service = (DisplayManager) getSystemService(DISPLAY_SERVICE);
			// The Handler on the main looper delivers display callbacks on the UI thread, where
			// the containers can be resized.
			service.registerDisplayListener(mDisplayListener, new Handler(Looper.getMainLooper()));
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (Build.VERSION.SDK_INT >= 17 && mDisplayListener != null) {
			DisplayManager service = (DisplayManager) getSystemService(DISPLAY_SERVICE);
			service.unregisterDisplayListener(mDisplayListener);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		//需要做横竖屏切换android 低版本(没有 DisplayListener)
		if(notchProperty != null && !HAS_DISPLAY_LISTENER) {
			switch (newConfig.orientation) {
				case Configuration.ORIENTATION_LANDSCAPE:
				case Configuration.ORIENTATION_PORTRAIT:
					if(notchProperty != null) {
						notchProperty = InnerNotchScreenUtil.getNotchProperty(this);
						notchAdaptive();
					}
					break;
			}
		}
	}

	private void resetNotchContainerLayoutParams() {
		if(mNotchContainerTop != null) {
			ViewGroup.LayoutParams layoutParams = mNotchContainerTop.getLayoutParams();
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			mNotchContainerTop.setLayoutParams(layoutParams);
		}

		if(mNotchContainerBottom != null) {
			ViewGroup.LayoutParams layoutParams = mNotchContainerBottom.getLayoutParams();
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			mNotchContainerBottom.setLayoutParams(layoutParams);
		}

		if(mNotchContainerLeft != null) {
			ViewGroup.LayoutParams layoutParams = mNotchContainerLeft.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			mNotchContainerLeft.setLayoutParams(layoutParams);
		}

		if(mNotchContainerRight != null) {
			ViewGroup.LayoutParams layoutParams = mNotchContainerRight.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			mNotchContainerRight.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		// The requested layout never becomes the window root. The base layout does, and the
		// requested one is inflated into its content container, so the edge containers surround
		// every content view.
		super.setContentView(R.layout.omt_sdk_notch_base_activity);
		mNotchContainerTop = (FrameLayout) this.findViewById(R.id.notch_container_top);
		mNotchContainerBottom = (FrameLayout) this.findViewById(R.id.notch_container_bottom);
		mNotchContainerLeft = (FrameLayout) this.findViewById(R.id.notch_container_left);
		mNotchContainerRight = (FrameLayout) this.findViewById(R.id.notch_container_right);

		mContentContainer = (FrameLayout) this.findViewById(R.id.notch_content_container);
		onBindContentContainer(layoutResID);
	}

	public void initDisplayListener() {
		if (Build.VERSION.SDK_INT >= 17) {
			mDisplayListener = new DisplayManager.DisplayListener() {
				/**
				 * 当logicalDisplay 的 width 和 height改变的时候回调
				 * 旋转屏幕，或者用 Display.setSize() 会触发
				 * @param i           int: The logical display that changed.
				 */
				@Override
				public void onDisplayChanged(int i) {
					// A display change refreshes the insets only after onNotchComplete supplied a
					// property.
					if(notchProperty != null) {
						notchProperty = InnerNotchScreenUtil.getNotchProperty(BaseActivity.this);
						notchAdaptive();
					}
				}

				@Override
				public void onDisplayAdded(int i) {
					// nothing to do
				}

				@Override
				public void onDisplayRemoved(int i) {
					// nothing to do
				}
			};

			DisplayManager service = (DisplayManager) getSystemService(DISPLAY_SERVICE);

			service.unregisterDisplayListener(mDisplayListener);

			service.registerDisplayListener(mDisplayListener, new Handler(Looper.getMainLooper()));
		}
	}

	@Override
	public void onNotchComplete(InnerNotchProperty notchProperty) {
		this.notchProperty = notchProperty;
		try {

			// If deciding throws, adaptation is turned off, and on P and above the window goes
			// back to the default cutout mode.
			needNotchScreenAdapter = needAdaptiveNotch();
		} catch (Exception e) {
			needNotchScreenAdapter = false;
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
				layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
				getWindow().setAttributes(layoutParams);
			}
		}
		if(needNotchScreenAdapter) {
			// On Meizu devices the flags are reapplied at once with the extra bit, instead of
			// waiting for focus or resume.
			if(isMeizuShortEdges) {
				hideSystemUI();
			}
			initDisplayListener();
			notchAdaptive();
		}
	}

	@Override
	public void onNotchError(int code, String error) {
		// Only logs; the edge containers keep the sizes from the base layout.
		LogUtil.e("notch adapter error:" + error);
	}
}
