package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.component.util.StringUtil
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.LoginTypeInfo
import com.ixriza.sdk.user.base.model.PassportResetPasswordResult
import com.ixriza.sdk.user.base.model.UserListInfo
import com.ixriza.sdk.user.base.util.CheckUtil
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.base.util.cancelSaveAutofillDialog
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getDefaultImportantForAutofill
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.hideNavigation
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.setImportantForAutofillNo
import com.ixriza.sdk.user.base.util.showResetPassword
import com.ixriza.sdk.user.base.widget.EmailInputEnableAutofillView
import com.ixriza.sdk.user.base.widget.EmailPasswordEnableAutofillView
import com.ixriza.sdk.user.base.widget.PrivacyAgreementAcceptView
import com.ixriza.sdk.user.base.widget.SendButton
import com.ixriza.sdk.user.base.widget.UCGridItemDecoration
import com.ixriza.sdk.user.ui.adapter.ThirdPartyAdapter
import com.ixriza.sdk.user.viewmodels.PrivacyAgreementViewModel

open class LoginFragment : BaseLoginFragment() {

    protected val privacyAgreementViewModel: PrivacyAgreementViewModel by viewModels({ requireActivity() })

    private var currentSelectedEmail: String? = null
    private var currentSelectedUser: UserListInfo? = null

    private var isAutoLogin = false
    private var autoUserId: String? = null
    private var autoSessionId: String? = null
    private var defaultPassword: String? = null

    private var isRemoveAll = false

    protected var integratedLoginTypes: List<LoginTypeInfo> =
        LoginTypeMananger.getIntegratedThirdParties()
    protected val hasPassportIntegrated = LoginTypeMananger.hasPassportIntegrated()
    protected val rvThirdParty: RecyclerView? by lazy {
        if (hasPassportIntegrated) {
            requireView().findViewById<RecyclerView?>(R.id.rvThirdRecycler)?.apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<RecyclerView?>(R.id.rvThirdRecycler)
        } else {
            requireView().findViewById<RecyclerView?>(R.id.rvThirdNoEmail)?.apply {
                visibility = View.VISIBLE
            }
            requireView().findViewById<RecyclerView?>(R.id.rvThirdNoEmail)
        }
    }

    fun isGuest(): Boolean {
        return accountInfo == null || accountInfo?.isGuest == true
    }

    protected val itemClickListener: ItemClickListener<LoginTypeInfo> =
        LoginItemClickListener(this)

    override fun layoutId(): Int {
        return R.layout.uc_login_fragment
    }

    override fun setup() {
        super.setup()

        val title = getString(R.string.sdk_switch_account_for_email_title)
        setTitle(title)

        if (isLandscape(this)) {
            setRootBackground(null)
            setContentBackgroundColor(null)
        }

        if (IxriZaCore.getChinaVersion()) {
            requireView().findViewById<ImageView?>(R.id.ivLogo)?.apply {
                setImageResource(R.drawable.uc_common_logo_cn)
            }
        }

        requireView().findViewById<ImageView?>(R.id.ivBack)?.apply {
            setOnClickListener {
                cancelSaveAutofillDialog(this@LoginFragment)
                finish(this@LoginFragment)
            }
        }
        defaultPassword = getString(R.string.uc_default_password)
        initEmail()

        requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.apply {
            setEditTextAfterTextChanged { text ->
                if (currentSelectedEmail != null) {
                    if (!TextUtils.equals(
                            requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.email,
                            currentSelectedEmail
                        )
                    ) {
                        if (isAutoLogin) {
                            requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)
                                ?.apply {
                                    setPassword(null)
                                }
                            isRemoveAll = false
                            isAutoLogin = false
                        }
                    } else {
                        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)
                            ?.apply {
                                setPassword(defaultPassword)
                            }
                        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)
                            ?.apply {
                                clearFocus()
                            }
                        isAutoLogin = true
                        isRemoveAll = true
                    }
                }
            }
        }

        requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.apply {
            setEditTextFocusChangeListener(onEditTextFocusChangeListener)
        }

        requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.apply {
            setImeActionNext()
            setNextFocusEditText(
                requireView().findViewById<EmailPasswordEnableAutofillView?>(
                    R.id.llEmailPwd
                )?.editText
            )
        }

        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
            setDefaultVisible(false)
        }

        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
            setToggleVisible(false)
        }
        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
            setEditTextKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // 删除自动登录填充的密码时，清空密码并取消自动登录
                    if (isRemoveAll) {
                        requireView().findViewById<EmailPasswordEnableAutofillView>(R.id.llEmailPwd)
                            .setPassword("")
                        isRemoveAll = false
                        isAutoLogin = false
                        removeAutoLoginSession(currentSelectedUser)
                        currentSelectedEmail = null
                    }
                    requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)
                        ?.apply {
                            setEditTextRequestFocus()
                        }
                }

                false
            }
        }

        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
            setEditTextFocusChangeListener(onEditTextFocusChangeListener)
        }

        requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
            setImeActionDoneAndRelatedButton(
                requireView().findViewById(R.id.btnSignIn)
            )
        }

        if (integratedLoginTypes.isNotEmpty()) {
            initThirdParties()
        }

        initRegAndForgot()

        requireView().findViewById<PrivacyAgreementAcceptView?>(R.id.privacyTermsLy)?.apply {
            visibility =
                if (privacyAgreementViewModel.isPrivacyTermsLayoutVisible()) View.VISIBLE else View.GONE
        }

        requireView().findViewById<PrivacyAgreementAcceptView?>(R.id.privacyTermsLy)
            ?.setViewModel(privacyAgreementViewModel)

        if (!hasPassportIntegrated && requireView().findViewById<PrivacyAgreementAcceptView?>(R.id.privacyTermsLy)?.visibility == View.VISIBLE) {
            (requireView().findViewById<PrivacyAgreementAcceptView?>(R.id.privacyTermsLy)?.layoutParams as? LinearLayout.LayoutParams)?.apply {
                bottomMargin =
                    resources.getDimension(R.dimen.uc_bind_switch_account_label_bottom_padding)
                        .toInt()
            }
        }
        emailViewModel.resetPasswordLiveData.observe(this@LoginFragment, resetPasswordObserver)
        mobileViewModel.resetPasswordLiveData.observe(this@LoginFragment, resetPasswordObserver)
    }

    override fun loginOperationResult(result: Int) {
        when (result) {
            1 -> {
                requireView().findViewById<SendButton?>(R.id.btnSignIn)?.apply {
                    start()
                }
            }
            4 -> {
                requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.apply {
                    setPassword(null)
                }
            }
            else -> {
                requireView().findViewById<SendButton?>(R.id.btnSignIn)?.apply {
                    stop()
                }
            }
        }
    }

    private fun initEmail() {
        requireView().findViewById<SendButton?>(R.id.btnSignIn)?.apply {
            isEnabled = false
        }

        requireView().findViewById<SendButton?>(R.id.btnSignIn)?.apply {
            addRelatedEditText(
                requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)
                    ?.editText
            )
        }

        requireView().findViewById<SendButton?>(R.id.btnSignIn)?.apply {
            addRelatedEditText(
                requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)
                    ?.editText
            )
        }

        if (hasPassportIntegrated) {
            requireView().findViewById<LinearLayout?>(R.id.llEmailArea)?.apply {
                visibility = View.VISIBLE
            }

            requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.apply {
                getEditText()?.apply {
                    hint = if (LoginTypeMananger.hasEmailIntegrated() && LoginTypeMananger.hasMobileIntegrated()) {
                        getStringById(this@LoginFragment, R.string.sdk_uc_email_mobile_inputbox)
                    } else {
                        getStringById(this@LoginFragment, R.string.sdk_uc_email_inputbox)
                    }
                }
            }

            requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.apply {
                setEmailSelectedListener { userInfo ->
                    closeInput(this@LoginFragment)
                    setSelectedUserInfo(userInfo)
                }
            }
        }

        requireView().findViewById<SendButton?>(R.id.btnSignIn)?.apply {
            setOnClickListener(EmailClickListener(this@LoginFragment))
        }
    }

    override fun disableActivityImportantForAutofill() {
        activityImportantForAutofill = activity?.getDefaultImportantForAutofill()
        activity?.setImportantForAutofillNo(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS)
    }

    override fun resetActivityImportantForAutofill() {
        activity?.setImportantForAutofillNo(activityImportantForAutofill)
    }

    private val resetPasswordObserver = Observer<PassportResetPasswordResult> {
        if (it.isSuccess && !it.userName.isNullOrEmpty()) {
            if (TextUtils.equals(currentSelectedEmail, it.userName)) {
                currentSelectedEmail = ""
            }
            requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.apply {
                setEmail(it?.userName ?: "")
            }
        }
    }

    open fun initThirdParties() {
        if (hasPassportIntegrated) {
            requireView().findViewById<TextView?>(R.id.tvThirdLabelHint)?.apply {
                visibility = View.VISIBLE
            }
        }

        rvThirdParty?.apply {
            if (hasPassportIntegrated) {
                layoutManager = LinearLayoutManager(this@LoginFragment.context, RecyclerView.HORIZONTAL, isRtl)
            } else {
                layoutManager = LinearLayoutManager(this@LoginFragment.context)
                if (itemDecorationCount == 0) {
                    val thirdPartyItemVerticalSpace =
                        this@LoginFragment.resources.getDimension(R.dimen.uc_bind_third_party_item_vertical_space)
                            .toInt()
                    addItemDecoration(
                        UCGridItemDecoration(
                            0,
                            thirdPartyItemVerticalSpace,
                            1,
                            integratedLoginTypes.size
                        )
                    )
                }
            }
            adapter = ThirdPartyAdapter(
                context = requireContext(),
                accountInfo = accountInfo,
                loginTypeList = integratedLoginTypes,
                hasPassportIntegrated = hasPassportIntegrated,
                pageType = 1,
                itemClickListener = itemClickListener
            )
        }
    }

    private fun initRegAndForgot() {
        requireView().findViewById<TextView?>(R.id.tvReg)?.apply {
            setOnClickListener(RegAndForgotClickListener(this@LoginFragment))
        }
        requireView().findViewById<TextView?>(R.id.tvForget)?.apply {
            setOnClickListener {
                closeInput(this@LoginFragment)
                val bundle = Bundle()
                val emailOrPhone =
                    requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.email
                if (!emailOrPhone.isNullOrEmpty()) {
                    if (StringUtil.isEmailValid(emailOrPhone)) {
                        bundle.putString(StringFog.decrypt("BA4CBhk="), emailOrPhone)
                    } else {
                        bundle.putString(StringFog.decrypt("DAwBBhkLK0MXDBEAEw=="), emailOrPhone)
                        if (TextUtils.equals(emailOrPhone, currentSelectedUser?.name)) {
                            bundle.putString(
                                StringFog.decrypt("DAwBBhkLK0MXDBEAEzwGARYcDV0W"),
                                currentSelectedUser?.encryptMobile ?: ""
                            )
                        }
                    }
                }
                showResetPassword(this@LoginFragment, bundle)
            }
        }
    }

    fun guestSwitchAccountTip(
        stringResId: Int = R.string.sdk_switch_account_for_no_data_tooltip,
        callback: (() -> Unit)?
    ) {
        if (!ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt("BhYGHAE9A0QWAhskAgAMGhsaIEQS"))) {
            return
        }

        UCCommonTipDialog().apply {
            setTitle(true, getStringById(this@LoginFragment, R.string.sdk_warning_title))
            setMessage(getStringById(this@LoginFragment, stringResId))
            setPositiveBtnText(
                getStringById(this@LoginFragment, R.string.sdk_confirm_button),
                UCCommonTipDialog.OnPositiveButtonClickListener {
                    callback?.invoke()
                }
            )
            setNegativeBtnText(
                getStringById(this@LoginFragment, R.string.sdk_cancel_button),
                UCCommonTipDialog.OnNegativeButtonClickListener {
                    hideNavigation(this@LoginFragment)
                }
            )
            setOnDismissListener {
                hideNavigation(this@LoginFragment)
            }
            show(this@LoginFragment.requireActivity())
        }
    }

    private fun setSelectedUserInfo(userInfo: UserListInfo?) {
        if (userInfo?.name != null && !TextUtils.equals(
                userInfo?.name,
                requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.email
            )
        ) {
            currentSelectedUser = userInfo
            val autoLoginSession =
                getAutoLoginSession(userInfo)
            if (TextUtils.isEmpty(autoLoginSession)) {
                requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)
                    ?.apply {
                        setPassword(null)
                    }
                isAutoLogin = false
            } else {
                try {
                    // 会话内容依次为 userId 与 sessionId
                    val split = autoLoginSession?.split(StringFog.decrypt("Lg0GIiE="))
                    autoUserId = split?.get(0)
                    autoSessionId = split?.get(1)
                } catch (e: Exception) {
                    e.printStackTrace()
                    removeAutoLoginSession(userInfo)
                }
                if (TextUtils.isEmpty(autoUserId) || TextUtils.isEmpty(autoSessionId)) {
                    requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)
                        ?.apply {
                            setPassword(null)
                        }
                    isAutoLogin = false
                } else {
                    currentSelectedEmail = userInfo.name
                    requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)
                        ?.apply {
                            setPassword(defaultPassword)
                        }
                    requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)
                        ?.apply {
                            clearFocus()
                        }
                    isAutoLogin = true
                    isRemoveAll = true
                }
            }
        }
    }

    fun login() {
        val emailOrPhone: String? =
            requireView().findViewById<EmailInputEnableAutofillView?>(R.id.llEmailName)?.email
        val password: String? =
            requireView().findViewById<EmailPasswordEnableAutofillView?>(R.id.llEmailPwd)?.password
        var isEmailLogin = false
        if (LoginTypeMananger.hasMobileIntegrated() && CheckUtil.isNumberOrStar(emailOrPhone)) {
            val phoneCode = emailOrPhone?.toLongOrNull()
            isEmailLogin = false
            if (!CheckUtil.checkLoginForMobile(
                    requireActivity(),
                    emailOrPhone,
                    password,
                    false
                )
            ) {
                return
            }
        } else {
            isEmailLogin = true
            if (!CheckUtil.checkLoginForEmail(requireActivity(), emailOrPhone, password)) {
                return
            }
        }

        val loginedAccount = AccountManager.getInstance().getLoginedAccount()
        if (TextUtils.equals(emailOrPhone, loginedAccount?.name) ||
            TextUtils.equals(emailOrPhone, loginedAccount?.mobile) ||
            TextUtils.equals(
                encryptMobile(emailOrPhone),
                loginedAccount?.encryptMobile
            )
        ) {
            if (isEmailLogin) {
                ToastUtil.showToastLong(requireActivity(), R.string.sdk_email_is_logged_in_tooltip)
            } else {
                ToastUtil.showToastLong(
                    requireActivity(),
                    R.string.sdk_mobile_is_logged_in_tooltip
                )
            }
            return
        }

        if (isAutoLogin && TextUtils.equals(defaultPassword, password)) {
            val account = if (StringUtil.isEmailValid(emailOrPhone)) {
                emailOrPhone
            } else {
                currentSelectedUser?.encryptMobile
            }
            emailViewModel?.verifySessionId(
                activity,
                account,
                autoUserId,
                autoSessionId,
                true,
                true
            )
        } else {
            isRemoveAll = true
            if (isEmailLogin) {
                emailViewModel.login(requireActivity(), emailOrPhone, password)
            } else {
                if (TextUtils.equals(emailOrPhone, currentSelectedUser?.name)) {
                    mobileViewModel.login(
                        requireActivity(),
                        false,
                        "",
                        currentSelectedUser?.encryptMobile,
                        password
                    )
                } else {
                    mobileViewModel.login(requireActivity(), true, "", emailOrPhone, password)
                }
            }
        }
    }

    override fun isDialogStyle() = false

}
