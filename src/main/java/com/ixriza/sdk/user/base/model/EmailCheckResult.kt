package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

data class EmailCheckResult(val passportcreated: Boolean, val projectExisted: Boolean, var validflag: Boolean) {
    override fun toString(): String {
        return StringFog.decrypt("JA4CBhktHEgBCiEAEhYPG10eFV4RERwXFQARChQaEUlf") + passportcreated +
                StringFog.decrypt("TUMTHRoEEU4WJAsMEhcGC0g=") + projectExisted +
                StringFog.decrypt("TUMVDhkHEEsOABRY") + validflag +
                StringFog.decrypt("SA==")
    }
}
