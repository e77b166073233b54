package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

data class MobileCheckResult(val passportcreated: Boolean, val projectExisted: Boolean, var validflag: Boolean) {

    override fun toString(): String {
        return StringFog.decrypt("LAwBBhkLN0UHAhg3BBAWAwFGBEwREgMKExcAHRAPAEgGXA==") + passportcreated +
                StringFog.decrypt("TUMTHRoEEU4WJAsMEhcGC0g=") + projectExisted +
                StringFog.decrypt("TUMVDhkHEEsOABRY") + validflag +
                StringFog.decrypt("SA==")
    }
}
