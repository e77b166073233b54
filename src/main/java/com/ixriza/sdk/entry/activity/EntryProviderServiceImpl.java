package com.ixriza.sdk.entry.activity;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixriza.sdk.core.IxriZaCore;
import com.ixriza.sdk.service.provider.EntryProviderService;

/**
 * The SDK's account screens for the other modules (through {@code EntryProvider}): the way
 * {@link UserActivityManager} leads to them.
 */
@Route(path = "/omt_sdk_entry/provider")
public class EntryProviderServiceImpl implements EntryProviderService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void openThirdPartyLoginActivity(boolean fromUserCenter) {
        Context context = IxriZaCore.getGameActivity() != null ? IxriZaCore.getGameActivity() : IxriZaCore.getApplicationContext();
        UserActivityManager.skipToThirdPartyLoginActivity(context, fromUserCenter);
    }

    @Override
    public void openUserCenter(Activity activity) {
        UserActivityManager.skipToUserCenterActivity(activity);
    }

    @Override
    public void openSelectAccountType(Activity activity, int accountType) {
        UserActivityManager.skipToSelectAccountTypeActivity(activity, accountType);
    }
}
