/*
 * Base for the user ViewModels, holding lazily created NoStickyLiveData fields that subclasses and
 * same-module screens use for page switches, login results, password-reset results and the
 * autofill-save dialog toggle. Subclasses pass the shared userApiCallback to API calls so that any
 * success hides the autofill dialog. The current logged-in account is read directly from the
 * AccountManager singleton.
 */
package com.ixriza.sdk.user.viewmodels

import androidx.lifecycle.ViewModel
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.UserApiActionCallback
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.PassportResetPasswordResult
import com.ixriza.sdk.user.base.model.SaveAutofillDialogToggle
import com.ixriza.sdk.user.base.util.NoStickyLiveData

abstract class BaseUCViewModel : ViewModel() {


    internal val emailMobilePageChangeLiveData: NoStickyLiveData<Int> by lazy {
        NoStickyLiveData<Int>()
    }

    internal val loginResultLiveData: NoStickyLiveData<Int> by lazy {
        NoStickyLiveData<Int>()
    }

    internal val resetPasswordLiveData: NoStickyLiveData<PassportResetPasswordResult> by lazy {
        NoStickyLiveData<PassportResetPasswordResult>()
    }

    internal val saveAutofillDialogToggleLiveData: NoStickyLiveData<SaveAutofillDialogToggle> by lazy {
        NoStickyLiveData<SaveAutofillDialogToggle>()
    }

    protected val userApiCallback: UserApiActionCallback = object : UserApiActionCallback() {
        override fun onSuccess() {
            super.onSuccess()
            // Assigning value rather than using postValue means this callback must be invoked on
            // the main thread.
            saveAutofillDialogToggleLiveData.value = SaveAutofillDialogToggle(false)
        }
    }

    fun getAccountInfo(): AccountInfo? {
        return AccountManager.getInstance().loginedAccount
    }

}
