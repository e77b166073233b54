package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.LoginTypeInfo
import com.ixriza.sdk.user.base.model.SecurityVerifyPasswordResult
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.isNetworkConnected
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.base.widget.DirectionGridLayoutManager
import com.ixriza.sdk.user.base.widget.EmailAccountStatusView
import com.ixriza.sdk.user.base.widget.UCGridItemDecoration
import com.ixriza.sdk.user.ui.adapter.ThirdPartyAdapterForBind

class BindFragment : BaseUCFragment() {

    private val hasPassportIntegrated = LoginTypeMananger.hasPassportIntegrated()

    private val twoSpanDecoration by lazy {
        UCGridItemDecoration(
            resources.getDimension(R.dimen.uc_bind_third_party_item_horizontal_space).toInt(),
            resources.getDimension(R.dimen.uc_bind_third_party_item_vertical_space).toInt(),
            2,
            thirdParties.size
        )
    }
    private val oneSpanDecoration by lazy {
        UCGridItemDecoration(
            0,
            resources.getDimension(R.dimen.uc_bind_third_party_item_vertical_space).toInt(),
            1,
            thirdParties.size
        )
    }

    internal val thirdParties = LoginTypeMananger.getIntegratedThirdParties()

    private val adapter by lazy {
        ThirdPartyAdapterForBind(
            requireActivity(),
            accountInfo,
            thirdParties,
            false,
            2,
            object : ItemClickListener<LoginTypeInfo> {
                override fun onItemClicked(position: Int, item: LoginTypeInfo) {
                    if (!isNetworkConnected()) {
                        return
                    }
                    currentBindPlatform = item.platform
                    if (SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()) {
                        verifySecurityPassword()
                    } else {
                        bindWithThird()
                    }
                }
            })
    }

    internal var currentBindPlatform: String? = null

    override fun layoutId(): Int {
        return R.layout.uc_bind_fragment
    }

    override fun setup() {
        if (isLandscape()) {
            hideHeader()
            setRootBackground(null)
            setContentBackgroundColor(null)
        }
        setupWithAccountInfo()
        initEmailEvent()
        initThirdPartiesUI()
        showGap()
    }

    private fun isGuest(): Boolean {
        return accountInfo == null || accountInfo?.isGuest == true
    }

    private fun initThirdPartiesUI() {
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.rvThirdLand)
        recyclerView?.apply {
            val calcSize = if (hasPassportIntegrated) 3 else 5
            if (thirdParties.size > calcSize) {
                layoutManager = DirectionGridLayoutManager(requireActivity(), 2)
                removeItemDecoration(oneSpanDecoration)
                addItemDecoration(twoSpanDecoration)
            } else {
                layoutManager = GridLayoutManager(requireActivity(), 1)
                removeItemDecoration(twoSpanDecoration)
                addItemDecoration(oneSpanDecoration)
            }
            this.adapter = this@BindFragment.adapter
        }
    }

    private fun initEmailEvent() {
        view!!.findViewById<EmailAccountStatusView>(R.id.llEmail)?.setOnClickListener {
            currentBindPlatform = null
            if (LoginTypeMananger.hasEmailIntegrated() && LoginTypeMananger.hasMobileIntegrated()) {
                if (accountInfo?.hasBoundEmail() == true ||
                    accountInfo?.hasBoundMobile() == true
                ) {
                    // only has one email or mobile, cancel
                    return@setOnClickListener
                }
            }

            if (LoginTypeMananger.hasEmailIntegrated() && accountInfo?.hasBoundEmail() == true) {
                return@setOnClickListener
            }

            if (LoginTypeMananger.hasMobileIntegrated() &&
                accountInfo?.hasBoundMobile() == true) {
                return@setOnClickListener
            }

            val hasBoundOtherThirdParty = accountInfo?.hasBoundOtherThirdParty()
            if (hasBoundOtherThirdParty == true &&
                SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked()) {
                // account has bound other third party, need verify password, then bind email or mobile
                currentBindPlatform = StringFog.decrypt("BA4CBhk=")
                verifySecurityPassword()
                return@setOnClickListener
            }

            if (!isNetworkConnected()) {
                return@setOnClickListener
            }
            RouteUtil.open(requireActivity(), StringFog.decrypt("AwoNCyodAEgSPhwLBA=="),
                isAdd = isLandscape())
        }
    }

    fun verifySecurityPassword() {
        val args = Bundle()
        args.putString(StringFog.decrypt("CgYaMBMcFUoPBB0RPhAMGgcNEQ=="), StringFog.decrypt("AwoNCw=="))
        RouteUtil.open(requireActivity(), StringFog.decrypt("FwYRBhMXK14HAgYXCBcaMAUZEA=="),
            args, isLandscape())
    }

    override fun onVerifySecurityPwdSuccess(event: SecurityVerifyPasswordResult) {
        if (TextUtils.equals(event.fragmentSource, StringFog.decrypt("AwoNCw=="))) {
            if (event.verifySuccess) {
                if (currentBindPlatform == StringFog.decrypt("BA4CBhk=")) {
                    RouteUtil.open(requireActivity(), StringFog.decrypt("AwoNCyodAEgSPhwLBA=="),
                        isAdd = isLandscape())
                    currentBindPlatform = null
                } else {
                    bindWithThird()
                }
            }
        }
    }

    /**
     * 绑定提示和邮箱入口都展示时才展示 gap
     */
    private fun showGap() {
        val tvBindHint = view!!.findViewById<TextView>(R.id.tvBindHint)
        if (tvBindHint != null && tvBindHint.visibility == View.VISIBLE) {
            val emailText = view!!.findViewById<EmailAccountStatusView>(R.id.llEmail)
            if (emailText != null && emailText.visibility == View.VISIBLE) {
                // both show 展示 gap
                view!!.findViewById<View>(R.id.gap)?.visibility = View.VISIBLE
                return
            }
        }

        // other not show 不展示 gap
        view!!.findViewById<View>(R.id.gap)?.visibility = View.GONE
    }

    override fun onAccountInfoChanged(accountInfo: AccountInfo?) {
        setupWithAccountInfo()
        showGap()
    }

    override fun isDialogStyle(): Boolean {
        return false
    }

    override fun handleBackPressed() {
        if (isLandscape()) {
            (parentFragment as? UserCenterFragment)?.handleBackPressed()
            return
        }
        super.handleBackPressed()
    }

    private fun setupWithAccountInfo() {
        // 游客才提示
        view!!.findViewById<TextView>(R.id.tvBindHint)?.visibility =
            if (isGuest()) View.VISIBLE else View.GONE
        setupEmailWithAccount()
        if (LoginTypeMananger.hasThirdPartyIntegrated()) {
            setupThirdPartiesWithAccount()
        }
    }

    private fun setupEmailWithAccount() {
        if (hasPassportIntegrated) {
            view!!.findViewById<EmailAccountStatusView>(R.id.llEmail)?.visibility =
                View.VISIBLE
            view!!.findViewById<EmailAccountStatusView>(R.id.llEmail)
                ?.setAccountInfo(accountInfo)
        }
    }

    private fun setupThirdPartiesWithAccount() {
        if (hasPassportIntegrated) {
            view!!.findViewById<TextView>(R.id.tvThirdLabel)?.visibility = View.VISIBLE
        }
        view!!.findViewById<RecyclerView>(R.id.rvThirdLand)?.visibility = View.VISIBLE
        adapter.accountInfo = accountInfo
    }

    fun bindWithThird() {
        if (!ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt("AwoNCyIHAEU2CRoXBQ=="))) {
            return
        }
        if (!currentBindPlatform.isNullOrEmpty()) {
            this.thirdPartyViewModel.bindWithThird(requireActivity(), currentBindPlatform!!,
                accountInfo?.userId)
        }
        currentBindPlatform = null
    }
}
