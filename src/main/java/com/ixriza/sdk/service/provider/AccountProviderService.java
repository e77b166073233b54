package com.ixriza.sdk.service.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.ixriza.sdk.callback.account.OnCheckUserDeletionListener;
import com.ixriza.sdk.callback.account.OnGetUserVerifyTypeListener;

import java.util.Map;

/**
 * 账号模块提供给其他模块的功能
 * <p>
 * Implemented by the account part with {@code @Route(path = "/omt_sdk_user_base/provider")}; found through ARouter by this interface
 * ({@link ARouterUtil#navigation(Class)}), null while the part is not integrated.
 */
public interface AccountProviderService extends IProvider {

    String getUserId();

    String getSessionId();

    Map<String, Object> getLoginAccountInfoMap();

    void getUserVerifyType(Activity activity, Map<String, Object> extMap, OnGetUserVerifyTypeListener listener);

    void checkUserDeletion(Activity activity, Map<String, Object> extMap, OnCheckUserDeletionListener listener);
}
