/*
 * Holds isStart, isCompleted and isSuccess, each false unless passed, so a bare constructor call
 * means nothing has happened.
 */
package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

data class SecuritySetPasswordResult(
    val isStart: Boolean = false,
    val isCompleted: Boolean = false,
    val isSuccess: Boolean = false
) {
    /**
     * Rebuilds the string on each call, decrypting every fragment anew and inserting the flags in
     * order.
     */
    override fun toString(): String {
        return "${StringFog.decrypt("MgYAGgcHAFQxBAc1ABAQGBocEH8HEgYJFUsKHCYaFV8WXA==")}${isStart}${StringFog.decrypt("TUMKHDYBGV0OBAcABV4=")}${isCompleted}${StringFog.decrypt("TUMKHCYbF04HEgBY")}${isSuccess}${StringFog.decrypt("SA==")}"
    }
}
