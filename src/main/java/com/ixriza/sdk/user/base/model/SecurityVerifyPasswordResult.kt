package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

/**
 * Holds four booleans, all false by default, plus an optional fragmentSource that stays null
 * unless given.
 */
data class SecurityVerifyPasswordResult(
    val isStart: Boolean = false,
    val isCompleted: Boolean = false,
    val isSuccess: Boolean = false,
    val verifySuccess: Boolean = false,
    val fragmentSource : String? = null
) {
    /**
     * A null fragmentSource appears as the text null, because Kotlin string templates print null
     * that way.
     */
    override fun toString(): String {
        return "${StringFog.decrypt("MgYAGgcHAFQ0BAEMBxozDgYdA0IQBSEAEhYPG10HB34WAAERXA==")}${isStart}${StringFog.decrypt("TUMKHDYBGV0OBAcABV4=")}${isCompleted}${StringFog.decrypt("TUMKHCYbF04HEgBY")}${isSuccess}${StringFog.decrypt("TUMVCgcHElQxFBAGBBAQUg==")}${verifySuccess}${StringFog.decrypt("TUMFHRQJGUgMFSAKFBEACkg=")}${fragmentSource}${StringFog.decrypt("SA==")}"
    }
}
