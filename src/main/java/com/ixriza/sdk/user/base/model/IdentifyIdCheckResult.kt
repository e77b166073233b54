package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

data class IdentifyIdCheckResult(val passportcreated: Boolean, val projectExisted: Boolean, var validflag: Boolean, var bindflag: Boolean) {
    override fun toString(): String {
        return StringFog.decrypt("KAcGAQEHElQrBTANBAAIPRAdAUEWSQMEEhATAAcaF18HAAcABV4=") + passportcreated +
                StringFog.decrypt("TUMTHRoEEU4WJAsMEhcGC0g=") + projectExisted +
                StringFog.decrypt("TUMVDhkHEEsOABRY") + validflag +
                StringFog.decrypt("TUMBBhsKEkEDBk4=") + bindflag +
                StringFog.decrypt("SA==")
    }
}
