package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

data class EmailBindResult(val isSuccess: Boolean) {
    override fun toString(): String {
        return StringFog.decrypt("JA4CBhksHUMGMxYWFA8XRxwdJ1gBAhYWEl4=") +
                isSuccess +
                StringFog.decrypt("SA==")
    }
}
