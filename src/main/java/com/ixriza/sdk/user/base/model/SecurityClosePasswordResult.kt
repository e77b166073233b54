/*
 * Carries three boolean flags, each false unless set, with equality, hashing and copy generated by
 * the data class.
 */
package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

data class SecurityClosePasswordResult(
    val isStart: Boolean = false,
    val isCompleted: Boolean = false,
    val isSuccess: Boolean = false
) {
    /**
     * Interleaves decrypted fragments with the three flags in declaration order.
     */
    override fun toString(): String {
        return "${StringFog.decrypt("MgYAGgcHAFQhDRwWBDMCHAYZG18GMxYWFA8XRxwdJ1kDEwdY")}${isStart}${StringFog.decrypt("TUMKHDYBGV0OBAcABV4=")}${isCompleted}${StringFog.decrypt("TUMKHCYbF04HEgBY")}${isSuccess}${StringFog.decrypt("SA==")}"
    }
}
