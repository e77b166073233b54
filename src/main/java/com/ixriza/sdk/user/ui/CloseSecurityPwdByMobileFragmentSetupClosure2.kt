/*
 * Callable that hides the given fragment in landscape only, then in every case opens a route on
 * the fragment's activity through RouteUtil.
 */
package com.ixriza.sdk.user.ui

import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.isLandscape

internal class CloseSecurityPwdByMobileFragmentSetupClosure2(private val fragment: CloseSecurityPwdByMobileFragment) : Function0<Unit> {
    override fun invoke() {
        if (fragment.isLandscape) {
            fragment.hide()
        }
        RouteUtil.open(fragment.requireActivity(), StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYX"))
    }
}
