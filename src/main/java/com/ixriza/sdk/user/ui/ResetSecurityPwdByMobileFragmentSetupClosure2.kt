/*
 * Runs as a no-argument function: in landscape it first hides the given fragment, then opens a
 * route through RouteUtil from that fragment's activity.
 */
package com.ixriza.sdk.user.ui

import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.isLandscape

internal class ResetSecurityPwdByMobileFragmentSetupClosure2(private val fragment: ResetSecurityPwdByMobileFragment) : () -> Unit {
    override fun invoke() {
        if (isLandscape(fragment)) {
            hide(fragment)
        }

        val activity = fragment.requireActivity()
        RouteUtil.open(activity, StringFog.decrypt("AgwWAQEcDXIDExYEPgAMCxAxBEQBChYX"))
    }

}
