/*
 * Builds a standard SDK screen on top of BaseActivity. onCreateActivity applies the game language,
 * sets a base layout, then fills its header container from getHeaderView and its content container
 * from getContentLayoutResId. Because setContentView is routed through BaseActivity, the whole
 * layout sits inside the notch-adjusted content container. setTitle writes to the header's title
 * view once getHeaderView has created it.
 */
package com.ixriza.sdk.core.widget.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.core.R;
import com.ixriza.sdk.core.util.LanguageUtil;

public abstract class BaseSDKActivity extends BaseActivity {
	
	protected RelativeLayout rootContainer;
	protected FrameLayout headerContainer;
	protected FrameLayout contentContainer;
	
	private TextView defaultHeaderTitleView;
	
	@Override
	public void setTitle(int resId) {
		// Until getHeaderView has run, or if an override never sets this view, the title goes to
		// the activity instead.
		if(defaultHeaderTitleView != null) {
			defaultHeaderTitleView.setText(resId);
		} else {
			super.setTitle(resId);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		if(defaultHeaderTitleView != null) {
			defaultHeaderTitleView.setText(title);
		} else {
			super.setTitle(title);
		}
	}

	protected abstract int getContentLayoutResId();
	
	protected void handleHeaderViewBackBtnClick() {
		finish();
	}
	
	protected View getHeaderView() {
		// Inflated without a parent, so the root's layout params from the header layout are not
		// applied.
		View view = LayoutInflater.from(this).inflate(R.layout.omt_sdk_base_activity_header, null);
		defaultHeaderTitleView = (TextView) view.findViewById(R.id.header_title);
		ImageView backBtnView = (ImageView) view.findViewById(R.id.header_back_btn);
		backBtnView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleHeaderViewBackBtnClick();
			}
		});
		backBtnView.setVisibility(needShowHeaderBackBtn() ? View.VISIBLE : View.GONE);
		return view;
	}
	
	protected boolean needShowHeaderBackBtn() {
		return true;
	}
	
	protected boolean needShowHeader() {
		return true;
	}
	
	public void showHeaderContainer() {
		// Valid only after onCreateActivity has found the container; earlier calls hit a null
		// field.
		headerContainer.setVisibility(View.VISIBLE);
	}
	
	public void hideHeaderContainer() {
		headerContainer.setVisibility(View.GONE);
	}

	@Override
	protected void onCreateActivity(Bundle savedInstanceState) {
		// Runs before any layout below is inflated.
		LanguageUtil.updateLanguage(this, IxriZaCore.getGameLanguage());

		setContentView(R.layout.omt_sdk_base_activity);
		rootContainer = findViewById(R.id.root_container);
		headerContainer = findViewById(R.id.header_container);
		contentContainer = findViewById(R.id.content_container);
		View headerView = getHeaderView();
		// A null header from an override leaves the container empty, with the visibility from its
		// layout.
		if(headerView != null) {
			headerContainer.addView(headerView);
			headerContainer.setVisibility(needShowHeader() ? View.VISIBLE : View.GONE);
		}
		final int contentLayoutResId = getContentLayoutResId();
		// An id of 0 or below means no content view. A content view is inflated without a parent,
		// so it is given MATCH_PARENT in both directions here.
		if(contentLayoutResId > 0) {
			View contentView = LayoutInflater.from(this).inflate(contentLayoutResId, null);
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			contentView.setLayoutParams(layoutParams);
			contentContainer.addView(contentView);
		}
	}
}
