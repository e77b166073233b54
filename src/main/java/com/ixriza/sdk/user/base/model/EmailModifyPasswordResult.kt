package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

data class EmailModifyPasswordResult(val isStart: Boolean = false, val isCompleted: Boolean = false, val isSuccess: Boolean = false) {
    override fun toString(): String {
        return StringFog.decrypt("JA4CBhkjG0kLBwo1ABAQGBocEH8HEgYJFUsKHCYaFV8WXA==") + isStart +
                StringFog.decrypt("TUMKHDYBGV0OBAcABV4=") + isCompleted +
                StringFog.decrypt("TUMKHCYbF04HEgBY") + isSuccess +
                StringFog.decrypt("SA==")
    }
}
