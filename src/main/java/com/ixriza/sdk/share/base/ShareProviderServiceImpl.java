package com.ixriza.sdk.share.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixriza.sdk.callback.share.ShareCallback;
import com.ixriza.sdk.callback.share.bean.ShareInfo;
import com.ixriza.sdk.service.provider.ShareProviderService;

/**
 * 功能描述：分享模块提供给其他模块的功能（ShareProvider 经 ARouter 取得）
 */
@Route(path = "/share/share_service")
public class ShareProviderServiceImpl implements ShareProviderService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void share(Activity activity, String platform, ShareInfo shareInfo, ShareCallback callback) {
        ShareManager.getInstance().share(activity, platform, shareInfo, callback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
