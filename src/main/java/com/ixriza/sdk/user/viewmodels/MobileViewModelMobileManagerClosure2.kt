/*
 * A no-argument factory that returns whatever MobileApiManager.getInstance() yields, instead of
 * constructing a manager itself.
 */
package com.ixriza.sdk.user.viewmodels

import com.ixriza.sdk.user.base.MobileApiManager

internal object MobileViewModelMobileManagerClosure2 : Function0<MobileApiManager> {
    override fun invoke(): MobileApiManager {
        return MobileApiManager.getInstance()
    }
}
