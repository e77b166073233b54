/*
 * Holds one flag, true by default, and renders it between two decrypted text fragments.
 */
package com.ixriza.sdk.user.base.model

import com.ixriza.sdk.user.base.StringFog

data class SaveAutofillDialogToggle(
    val isCommit: Boolean = true
){
    override fun toString(): String {
        return "${StringFog.decrypt("MgIVCjQbAEIECB8JJQoCAxoJIEIFBh8ASQoQLBoDGUQWXA==")}${isCommit}${StringFog.decrypt("SA==")}"
    }
}
