/*
 * Shows one row with the user's bound account, using text and a background that depend on which
 * login types LoginTypeMananger reports as integrated and what the given AccountInfo has bound.
 * The init block inflates the layout and sets the normal background. setAccountInfo then picks the
 * label and background together and replaces that background on every call.
 */
package com.ixriza.sdk.user.base.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.util.getStringById

class EmailAccountStatusView  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs,defStyleAttr) {

    init {
        inflate(context, R.layout.uc_bind_email_account_status_view, this)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        background=resources.getDrawable(R.drawable.uc_bind_button_normal)
    }

    fun setAccountInfo(accountInfo: AccountInfo?) {
        // Defaults to the normal background. Only the bound-or-null branches switch it to
        // disabled.
        var drawable=resources.getDrawable(R.drawable.uc_bind_button_normal)
        if (LoginTypeMananger.hasEmailIntegrated() && LoginTypeMananger.hasMobileIntegrated()) {
            // A null accountInfo takes this branch like a bound account, so the disabled
            // background is shown.
            if (accountInfo == null || accountInfo.hasBoundEmail() || accountInfo.hasBoundMobile()) {
                findViewById<TextView?>(R.id.tvEmail)?.text =
                    if (TextUtils.isEmpty(accountInfo?.name)) "${accountInfo?.areaCode} ${accountInfo?.mobile}" else accountInfo?.name
                drawable=resources.getDrawable(R.drawable.uc_bind_button_disabled)
            } else {
                findViewById<TextView?>(R.id.tvEmail)?.text = context.getStringById(R.string.sdk_uc_bind_placeholder_title)
            }
        } else if (LoginTypeMananger.hasEmailIntegrated()) {
            // Only email is integrated here, so only the email binding is checked and the name is
            // shown.
            if (accountInfo == null || accountInfo.hasBoundEmail()) {
                findViewById<TextView?>(R.id.tvEmail)?.text =accountInfo?.name
                drawable=resources.getDrawable(R.drawable.uc_bind_button_disabled)
            } else {
                findViewById<TextView?>(R.id.tvEmail)?.text = context.getStringById(R.string.sdk_uc_bind_btn_email)
            }
        } else if (LoginTypeMananger.hasMobileIntegrated()) {
            // Only mobile is integrated here, so the label shows area code and mobile without the
            // name.
            if (accountInfo == null || accountInfo.hasBoundMobile()) {
                findViewById<TextView?>(R.id.tvEmail)?.text = "${accountInfo?.areaCode} ${accountInfo?.mobile}"
                drawable=resources.getDrawable(R.drawable.uc_bind_button_disabled)
            } else {
                findViewById<TextView?>(R.id.tvEmail)?.text = context.getStringById(R.string.sdk_status_unbound_info)
            }
        } else {
            findViewById<TextView?>(R.id.tvEmail)?.text = context.getStringById(R.string.sdk_status_unbound_info)
        }
        // Assigned once after the branches, so each path leaves either the normal or the disabled
        // background.
        background=drawable
    }
}
