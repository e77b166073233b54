/*
 * Wraps a single success flag, false by default; toString places it between two decrypted
 * fragments.
 */
package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

data class SecurityPwdSwitchChangedResult(
    val isSuccess: Boolean = false
) {
    override fun toString(): String {
        return "${StringFog.decrypt("MgYAGgcHAFQyFhc2FgoXDB0tHEwMBhYBMwYQGhkaXEQRMgYGAgYQHEg=")}${isSuccess}${StringFog.decrypt("SA==")}"
    }
}
