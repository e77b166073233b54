/*
 * Drives third-party account actions and user-info syncing, reporting outcomes through live data
 * fields. Login, bind and register each look up the user instance for a login type and cast it to
 * AbsThirdPartyUserInstance; if the lookup returns null, the call does nothing. Login reports
 * success on thirdPartyOperationResultLiveData, while bind and register hand results to the
 * inherited userApiCallback. getUserInfo fetches data for a non-empty user ID and publishes a
 * SyncUserInfoResult tagged with the caller's flag.
 */
package com.ixriza.sdk.user.viewmodels

import android.app.Activity
import android.text.TextUtils
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.core.widget.dialog.SimpleProgressDialogHelper
import com.ixriza.sdk.user.base.AbsThirdPartyUserInstance
import com.ixriza.sdk.user.base.LoginManager
import com.ixriza.sdk.user.base.SyncUserInfoApiActionCallback
import com.ixriza.sdk.user.base.UserApiActionCallback
import com.ixriza.sdk.user.base.UserInstanceManager
import com.ixriza.sdk.user.base.model.SaveAutofillDialogToggle
import com.ixriza.sdk.user.base.model.SyncUserInfoResult
import com.ixriza.sdk.user.base.util.NoStickyLiveData

open class ThirdPartyViewModel : BaseUCViewModel() {
    /**
     * Created on first access; in this class it is only ever set to true, after a successful
     * third-party login.
     */
    internal val thirdPartyOperationResultLiveData: NoStickyLiveData<Boolean> by lazy(
        ThirdPartyOperationResultLiveDataInitializer
    )

    /**
     * Each value echoes the flag passed to getUserInfo, alongside the outcome.
     */
    internal val syncUserInfoResultLiveData: NoStickyLiveData<SyncUserInfoResult> by lazy(
        SyncUserInfoResultLiveDataInitializer
    )

    internal fun loginWithThird(activity: Activity, loginType: String) {
        (UserInstanceManager.getInstance().getUserInstance(loginType) as AbsThirdPartyUserInstance?)?.let {
            // Only onSuccess is overridden; other outcomes fall to UserApiActionCallback's own
            // handling.
            it.login(activity, object : UserApiActionCallback() {
                override fun onSuccess() {
                    thirdPartyOperationResultLiveData.postValue(true)
                    // Also resets the inherited autofill-dialog toggle to false once login
                    // succeeds.
                    saveAutofillDialogToggleLiveData.value = SaveAutofillDialogToggle(false)
                }
            })
        }
    }

    internal fun bindWithThird(activity: Activity, loginType: String, userid: String?) {
        (UserInstanceManager.getInstance().getUserInstance(loginType) as AbsThirdPartyUserInstance?)?.let {
            // Passes true as the third argument and routes results through the base class's
            // userApiCallback instead of a live data field here.
            it.bind(activity, userid, true, userApiCallback)
        }
    }

    internal fun registerWithThird(activity: Activity, loginType: String) {
        (UserInstanceManager.getInstance().getUserInstance(loginType) as AbsThirdPartyUserInstance?)?.let {
            // Like bind, results go to the shared userApiCallback.
            it.register(activity, userApiCallback)
        }
    }

    /**
     * showLoading defaults to true, which shows a progress dialog while the request runs.
     */
    internal fun getUserInfo(userId: String?, flag: String, showLoading: Boolean = true) {
        // Null or empty IDs skip the request entirely, so no result is published for them.
        if (!TextUtils.isEmpty(userId)) {
            val simpleProgressDialogHelper =
                if (showLoading) SimpleProgressDialogHelper() else null
            LoginManager.getInstance()
                .getUserInfo(userId, object : SyncUserInfoApiActionCallback() {
                    override fun onStart() {
                        // The dialog is shown over the game activity from IxriZaCore, not any
                        // activity passed to this view model.
                        simpleProgressDialogHelper?.show(IxriZaCore.getGameActivity())
                    }

                    override fun onSuccess() {
                        simpleProgressDialogHelper?.dismiss()
                        syncUserInfoResultLiveData.value = SyncUserInfoResult(flag, true)
                    }

                    override fun onFailed() {
                        simpleProgressDialogHelper?.dismiss()
                        syncUserInfoResultLiveData.value = SyncUserInfoResult(flag, false)
                    }

                    // Account deletion reports failure with the third field set, e.g.
                    // SyncUserInfoResult(flag, false, true) versus (flag, false) for other
                    // failures.
                    override fun onAccountDelete() {
                        simpleProgressDialogHelper?.dismiss()
                        syncUserInfoResultLiveData.value =
                            SyncUserInfoResult(flag, false, true)
                    }

                })

        }
    }
}
