/*
 * Password input that marks its field as important for autofill and gives it an autofill hint,
 * instead of the parent's default of excluding it.
 */
package com.ixriza.sdk.user.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.EditTextUtil

class EmailPasswordEnableAutofillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : EmailPasswordView(context, attrs, defStyle) {

    /**
     * Runs from the parent's init block, before this subclass's own initialization.
     */
    override fun importantForAutofill() {
        EditTextUtil.setAutoFill(findViewById(R.id.etPwd), View.IMPORTANT_FOR_AUTOFILL_YES, StringFog.decrypt("EQIQHAIBBkk="))
    }


}
