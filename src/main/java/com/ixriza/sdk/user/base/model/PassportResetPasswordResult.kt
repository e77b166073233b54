package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

data class PassportResetPasswordResult(val isStart: Boolean = false, val isCompleted: Boolean = false, val isSuccess: Boolean = false, var userName: String? = "") {
    override fun toString(): String {
        return StringFog.decrypt("MQIQHAUBBlkwBAAAFTMCHAYZG18GMxYWFA8XRxwdJ1kDEwdY") + isStart +
                StringFog.decrypt("TUMKHDYBGV0OBAcABV4=") + isCompleted +
                StringFog.decrypt("TUMKHCYbF04HEgBY") + isSuccess +
                StringFog.decrypt("TUMWHBAcOkwPBE4=") + userName +
                StringFog.decrypt("SA==")
    }
}
