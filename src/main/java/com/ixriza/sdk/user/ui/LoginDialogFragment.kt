package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.component.util.StringUtil
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.UserLoginCacheManager
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.LoginTypeInfo
import com.ixriza.sdk.user.base.model.UserListInfo
import com.ixriza.sdk.user.base.util.CheckUtil
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getDefaultImportantForAutofill
import com.ixriza.sdk.user.base.util.getScreenWidth
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hide
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.setImportantForAutofillNo
import com.ixriza.sdk.user.base.util.showResetPassword
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.EmailInputEnableAutofillView
import com.ixriza.sdk.user.base.widget.EmailInputView
import com.ixriza.sdk.user.base.widget.EmailPasswordEnableAutofillView
import com.ixriza.sdk.user.base.widget.SendButton
import com.ixriza.sdk.user.ui.adapter.ThirdPartyAdapter

/**
 * Description: [LoginDialogFragment]是使用者中心User Center SDK 体系中用户登录的弹窗页面UI交互界面
 */
open class LoginDialogFragment : BaseLoginFragment() {
    private var autoUserId: String? = null
    private var autoSessionId: String? = null
    private var currentSelectedUser: UserListInfo? = null
    private var currentSelectedEmail: String? = null
    private var isAutoLogin: Boolean = false
    private var isRemoveAll: Boolean = false
    private var integratedLoginTypes: List<LoginTypeInfo> = LoginTypeMananger.getIntegratedLoginTypeInfoList()

    // Placeholder put into the password box while a saved auto-login session is used
    private var defaultPassword: String? = null

    override fun layoutId(): Int {
        return R.layout.uc_login_dialog_fragment
    }

    override fun resetDimension() {
        if (isLandscape()) {
            var layoutParams = requireView().findViewById<LinearLayout?>(R.id.llContent)?.layoutParams
            layoutParams?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            layoutParams = requireView().findViewById<LinearLayout?>(R.id.llContent)?.layoutParams
            layoutParams?.apply {
                width = (requireActivity().getScreenWidth() * if (isLandscape()) 0.51 else 0.91).toInt()
            }
            setContentBackground(R.drawable.uc_login_dialog_bg)
        } else {
            var layoutParams = requireView().findViewById<LinearLayout?>(R.id.llRoot)?.layoutParams
            layoutParams?.apply {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            layoutParams = requireView().findViewById<LinearLayout?>(R.id.llRoot)?.layoutParams
            layoutParams?.apply {
                width = (requireActivity().getScreenWidth() * if (isLandscape()) 0.51 else 0.91).toInt()
            }

            requireView().findViewById<LinearLayout?>(R.id.llRoot)?.apply {
                this.background = resources.getDrawable(R.drawable.uc_login_dialog_bg)
            }
            setRootBackgroundColor(R.color.uc_dialog_mask)
        }
    }

    override fun setup() {
        super.setup()
        hideHeader()
        defaultPassword = getString(R.string.uc_default_password)
        val email = arguments?.getString(StringFog.decrypt("CA0VDhkHEHIRBAAWCAwNMBkBE0QMPgccEQY="))
        val loginTypeInfo =
            (if (email.isNullOrEmpty()) AccountManager.getInstance().lastLoginType else email)!!.let {
                LoginTypeMananger.getIntegratedLoginTypeByName(
                    it
                )
            } ?: integratedLoginTypes[0]
        if (loginTypeInfo.isThirdParty()) {
            requireView().findViewById<LinearLayout?>(R.id.llThirdLogin)?.apply {
                this.visibility = View.VISIBLE
            }
            requireView().findViewById<LinearLayout?>(R.id.llThirdLogin)?.apply {
                this.setBackgroundResource(loginTypeInfo.normalBackground)
            }
            requireView().findViewById<ImageView?>(R.id.ivIcon)?.apply {
                this.setImageResource(loginTypeInfo.unBindIconRes)
            }
            requireView().findViewById<TextView?>(R.id.tvThirdLogin)?.apply {
                this.setTextColor(resources.getColorStateList(loginTypeInfo.normalTextColor))
            }
            requireView().findViewById<TextView?>(R.id.tvThirdLogin)?.apply {
                this.setText(loginTypeInfo.loginTextRes)
            }

            requireView().findViewById<LinearLayout?>(R.id.llThirdLogin)?.apply {
                this.setOnClickListener {
                    this@LoginDialogFragment.loginWithThird(loginTypeInfo.platform)
                }
            }
        } else {
            requireView().findViewById<LinearLayout?>(R.id.llEmailArea)?.apply {
                this.visibility = View.VISIBLE
            }
        }
        if (isLandscape()) {
            if (loginTypeInfo.isThirdParty()) {
                requireView().findViewById<ImageView?>(R.id.ivLogo)?.layoutParams?.apply {
                    this as ViewGroup.MarginLayoutParams
                    this.topMargin =
                        this@LoginDialogFragment.resources.getDimension(R.dimen.uc_login_dialog_logo_top_margin_third)
                            .toInt()
                }
            } else {
                requireView().findViewById<ImageView?>(R.id.ivLogo)?.layoutParams?.apply {
                    this as ViewGroup.MarginLayoutParams
                    this.topMargin =
                        this@LoginDialogFragment.resources.getDimension(R.dimen.uc_login_dialog_logo_top_margin_email)
                            .toInt()
                }
            }
        } else {
            if (loginTypeInfo.isThirdParty()) {
                requireView().findViewById<ImageView?>(R.id.ivLogo)?.layoutParams?.apply {
                    this as ViewGroup.MarginLayoutParams
                    this.topMargin =
                        this@LoginDialogFragment.resources.getDimension(R.dimen.uc_login_dialog_logo_top_margin_third)
                            .toInt()
                }
            } else {
                requireView().findViewById<ImageView?>(R.id.ivLogo)?.layoutParams?.apply {
                    this as ViewGroup.MarginLayoutParams
                    this.topMargin =
                        this@LoginDialogFragment.resources.getDimension(R.dimen.uc_login_dialog_logo_top_margin_email)
                            .toInt()
                }
            }
        }

        if (IxriZaCore.chinaVersion) {
            requireView().findViewById<ImageView?>(R.id.ivLogo)?.apply {
                this.setImageResource(R.drawable.uc_login_dialog_logo_cn)
            }
        }


        initThirdParties(integratedLoginTypes.filter { it.order != loginTypeInfo.order })

        val emailParam = arguments?.getString(StringFog.decrypt("BA4CBhk="))
        val mobileParam = arguments?.getString(StringFog.decrypt("DAwBBhkLK0MXDBEAEw=="))
        val encryptMobileParam = arguments?.getString(StringFog.decrypt("DAwBBhkLK0MXDBEAEzwGARYcDV0W"))


        if (!emailParam.isNullOrEmpty()) {
            requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.apply {
                this.email = emailParam
            }
        } else if (!mobileParam.isNullOrEmpty()) {
            requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.apply {
                this.email = mobileParam
            }
            currentSelectedUser = requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)
                ?.findUserInfo(
                    mobileParam,
                    encryptMobileParam
                )
            if (currentSelectedUser == null) {
                AccountManager.getInstance().getAccountFromSp()?.let { account ->
                    if (account.mobile == mobileParam && account.encryptMobile == encryptMobileParam) {
                        currentSelectedUser = UserLoginCacheManager.parseUserInfo(account)
                    }
                }
            }
        } else {
            val account = AccountManager.getInstance().getAccountFromSp()
            if (account != null) {
                currentSelectedUser = UserLoginCacheManager.parseUserInfo(account)
                requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.apply {
                    this.email = currentSelectedUser?.name
                }
            } else {
                currentSelectedUser = requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)
                    ?.selectedLastLoginUserInfo()
            }
        }
        initEmail()
    }

    override fun disableActivityImportantForAutofill() {
        activityImportantForAutofill = this.activity?.getDefaultImportantForAutofill()
        this.activity?.setImportantForAutofillNo(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS)
    }

    override fun resetActivityImportantForAutofill() {
        this.activity?.setImportantForAutofillNo(activityImportantForAutofill)
    }

    override fun loginOperationResult(result: Int) {
        when (result) {
            1 -> {
                requireView().findViewById<SendButton?>(R.id.btnSignIn)?.start()
            }

            4 -> {
                requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
                    this.password = null
                }
            }

            else -> {
                requireView().findViewById<SendButton?>(R.id.btnSignIn)?.stop()
            }
        }
    }

    private fun initEmail() {
        requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.apply {
            this.editText?.hint =
                if (LoginTypeMananger.hasEmailIntegrated() && LoginTypeMananger.hasMobileIntegrated()) {
                    getStringById(R.string.sdk_uc_email_mobile_inputbox)
                } else {
                    getStringById(R.string.sdk_uc_email_inputbox)
                }
        }
        requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.apply {
            this.setEmailSelectedListener(object : EmailInputView.EmailSelectedListener {
                override fun onEmailSelected(userListInfo: UserListInfo) {
                    closeInput()
                    setSelectedUserInfo(userListInfo)
                }
            })
        }
        requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)
            ?.setEditTextAfterTextChanged(object : BaseInputView.EditTextAfterTextChanged {
                override fun onAfterTextChanged(s: String?) {
                    if (currentSelectedEmail != null) {
                        if (!TextUtils.equals(requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.email, currentSelectedEmail)) {
                            if (isAutoLogin) {
                                requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply { this.password = null }
                                isAutoLogin = false
                                isRemoveAll = false
                            }
                        } else {
                            requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply { this.password = defaultPassword }
                            requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply { this.clearFocus() }
                            isAutoLogin = true
                            isRemoveAll = true
                        }
                    }
                }
            })
        requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.apply {
            this.setEditTextFocusChangeListener(
                onEditTextFocusChangeListener
            )
        }
        requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.apply {
            this.setImeActionNext()
        }
        requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.apply {
            this.setNextFocusEditText(
                requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.editText
            )
        }
        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
            this.setToggleVisible(false)
        }
        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
            this.setDefaultVisible(false)
        }
        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
            this.setEditTextKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        if (isRemoveAll) {
                            requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)!!.password = ""
                            isRemoveAll = false
                            isAutoLogin = false

                            removeAutoLoginSession(currentSelectedUser)

                            currentSelectedEmail = null
                        }
                        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
                            this.setEditTextRequestFocus()
                        }
                        return false
                    }
                    return false
                }
            })
        }
        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
            this.setEditTextFocusChangeListener(
                onEditTextFocusChangeListener
            )
        }

        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
            this.setImeActionDoneAndRelatedButton(
                requireView().findViewById<SendButton?>(R.id.btnSignIn)
            )
        }
        requireView().findViewById<SendButton?>(R.id.btnSignIn)?.isEnabled = false
        requireView().findViewById<SendButton?>(R.id.btnSignIn)?.addRelatedEditText(
            requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.editText
        )
        requireView().findViewById<SendButton?>(R.id.btnSignIn)?.addRelatedEditText(
            requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.editText
        )
        requireView().findViewById<SendButton?>(R.id.btnSignIn)?.apply {
            this.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    this@LoginDialogFragment.closeInput()
                    val email = requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.email
                    val password = requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.password
                    val isEmailLogin: Boolean
                    if (LoginTypeMananger.hasMobileIntegrated() && CheckUtil.isNumberOrStar(email)) {
                        email?.toLongOrNull()
                        if (!CheckUtil.checkLoginForMobile(requireActivity(), email, password, false)) {
                            return
                        }
                        isEmailLogin = false
                    } else {
                        if (!CheckUtil.checkLoginForEmail(requireActivity(), email, password)) {
                            return
                        }
                        isEmailLogin = true
                    }
                    if (isAutoLogin && TextUtils.equals(defaultPassword, password)) {
                        emailViewModel?.verifySessionId(activity, if (StringUtil.isEmailValid(email)) {
                            email
                        } else {
                            currentSelectedUser?.encryptMobile
                        }, autoUserId, autoSessionId, true, true)
                        return
                    }
                    isRemoveAll = true
                    if (isEmailLogin) {
                        emailViewModel.login(requireActivity(), email, password)
                    } else {
                        if (TextUtils.equals(email, currentSelectedUser?.name)) {
                            mobileViewModel.login(requireActivity(), false, "", currentSelectedUser?.encryptMobile, password)
                        } else {
                            mobileViewModel.login(requireActivity(), true, "", email, password)
                        }
                    }
                }
            })
        }
        requireView().findViewById<TextView?>(R.id.tvReg)?.apply {
            this.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (isLandscape()) {
                        hide()
                    }
                    RouteUtil.open(requireActivity(), StringFog.decrypt("EwYEBgYaEV89EgcAETwMARA="))
                }
            })
        }
        requireView().findViewById<TextView?>(R.id.tvForget)?.apply {
            this.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val param = Bundle()
                    val email = requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.email
                    if (!email.isNullOrEmpty()) {
                        if (StringUtil.isEmailValid(email)) {
                            param.putString(
                                StringFog.decrypt("BA4CBhk="),
                                email
                            )
                        } else {
                            param.putString(
                                StringFog.decrypt("DAwBBhkLK0MXDBEAEw=="),
                                email
                            )
                            if (TextUtils.equals(email, currentSelectedUser?.name)) {
                                param.putString(
                                    StringFog.decrypt("DAwBBhkLK0MXDBEAEzwGARYcDV0W"),
                                    currentSelectedUser?.encryptMobile ?: ""
                                )
                            }
                        }
                    }
                    param.putString(
                        StringFog.decrypt("CgYaMBMcFUoPBB0RPhAMGgcNEQ=="),
                        StringFog.decrypt("DQwEBhsxEEQDDRwC")
                    )
                    if (isLandscape()) {
                        hide()
                    }
                    showResetPassword(param)
                }
            })
        }
    }

    override fun onAccountInfoChanged(accountInfo: AccountInfo?) {
        finish()
    }

    override fun handleBackPressed() {
        LogUtil.d(StringFog.decrypt("idzkienxkZHbhtnyh+jFif3EnJL2hOj7iPfNgMnik4vjh97HhObQhuLDkZHbhtny"))
    }


    private fun initThirdParties(loginTypes: List<LoginTypeInfo>) {
        if (loginTypes.isNotEmpty()) {
            requireView().findViewById<TextView?>(R.id.tvThirdLabel)?.apply {
                this.visibility = View.VISIBLE
            }
            requireView().findViewById<RecyclerView?>(R.id.rvThird)?.apply {
                this.visibility = View.VISIBLE
            }
        }
        requireView().findViewById<RecyclerView?>(R.id.rvThird)?.apply {
            this.layoutManager = LinearLayoutManager(this@LoginDialogFragment.context, LinearLayoutManager.HORIZONTAL, this@LoginDialogFragment.isRtl)
            this.adapter = ThirdPartyAdapter(requireContext(), accountInfo, loginTypes,
                true, 1,
                object : ItemClickListener<LoginTypeInfo> {
                    override fun onItemClicked(position: Int, item: LoginTypeInfo) {
                        if (item.isPassport()) {
                            requireView().findViewById<LinearLayout?>(R.id.llThirdLogin)?.apply {
                                this.visibility = View.GONE
                            }
                            requireView().findViewById<LinearLayout?>(R.id.llEmailArea)?.apply {
                                this.visibility = View.VISIBLE
                            }
                            if (isLandscape()) {
                                requireView().findViewById<ImageView?>(R.id.ivLogo)?.layoutParams?.apply {
                                    this as ViewGroup.MarginLayoutParams
                                    this.topMargin =
                                        this@LoginDialogFragment.resources.getDimension(R.dimen.uc_login_dialog_logo_top_margin_email)
                                            .toInt()
                                }
                            } else {
                                requireView().findViewById<ImageView?>(R.id.ivLogo)?.layoutParams?.apply {
                                    this as ViewGroup.MarginLayoutParams
                                    this.topMargin =
                                        this@LoginDialogFragment.resources.getDimension(R.dimen.uc_login_dialog_logo_top_margin_email)
                                            .toInt()
                                }
                            }
                            val emailWidgetList =
                                this@LoginDialogFragment.integratedLoginTypes.filter { it.order != LoginTypeMananger.getIntegratedLoginTypeByName(
                                    StringFog.decrypt("BA4CBhk="))?.order }
                            this@LoginDialogFragment.initThirdParties(emailWidgetList)
                        } else {
                            this@LoginDialogFragment.loginWithThird(item.platform)
                        }
                    }
                })
        }
    }

    private fun setSelectedUserInfo(userListInfo: UserListInfo?) {
        val email = userListInfo?.name
        if (email != null) {
            if (!TextUtils.equals(email, requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.email)) {
                currentSelectedUser = userListInfo
                val temp = getAutoLoginSession(userListInfo)
                if (TextUtils.isEmpty(temp)) {
                    requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
                        this.password = null
                    }
                    isAutoLogin = false
                } else {
                    try {
                        autoUserId = temp?.split(StringFog.decrypt("Lg0GIiE="))?.toTypedArray()?.get(0)
                        autoSessionId = temp?.split(StringFog.decrypt("Lg0GIiE="))?.toTypedArray()?.get(1)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        removeAutoLoginSession(userListInfo)
                    }
                    if (TextUtils.isEmpty(autoUserId) || TextUtils.isEmpty(autoSessionId)) {
                        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
                            this.password = null
                        }
                        isAutoLogin = false
                    } else {
                        currentSelectedEmail = email
                        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
                            this.password = defaultPassword
                        }
                        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
                            this.clearFocus()
                        }
                        isAutoLogin = true
                        isRemoveAll = true
                    }
                }
            }
        }
    }
}
