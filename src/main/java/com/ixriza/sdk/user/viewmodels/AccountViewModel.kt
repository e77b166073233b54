/*
 * Relays account-info changes from the AccountManager singleton into a LiveData by registering
 * this ViewModel as a listener on creation and unregistering it once the ViewModel is cleared.
 */
package com.ixriza.sdk.user.viewmodels

import androidx.lifecycle.MutableLiveData
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.util.NoStickyLiveData

class AccountViewModel : BaseUCViewModel(), AccountManager.OnAccountInfoChangedListener {

    val accountInfoLiveData: MutableLiveData<AccountInfo> by lazy {
        NoStickyLiveData<AccountInfo>()
    }

    init {
        AccountManager.getInstance().registerAccountInfoChangedListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        AccountManager.getInstance().unregisterAccountInfoChangedListener(this)
    }

    override fun onAccountInfoChanged(account: AccountInfo?) {
        // postValue lets the listener fire from any thread, and a null account is forwarded
        // unchanged.
        accountInfoLiveData.postValue(account)
    }
}
