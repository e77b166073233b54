/*
 * An EmailInputView variant that overrides importantForAutofill to pass its etEmail field to
 * EditTextUtil.setAutoFill.
 */
package com.ixriza.sdk.user.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.EditTextUtil

class EmailInputEnableAutofillView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : EmailInputView(context, attrs,defStyleAttr) {

    override fun importantForAutofill() {
        // Passes the email EditText, the value 1 and a string decoded at runtime by StringFog.
        EditTextUtil.setAutoFill(findViewById<EditText>(R.id.etEmail), 1,
            StringFog.decrypt("FBAGHRsPGUg="))
    }
}
