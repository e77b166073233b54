package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.core.serverconfig.ServerConfigManager
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.UserGuideManger
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.LoginTypeInfo
import com.ixriza.sdk.user.base.model.SecurityVerifyPasswordResult
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager
import com.ixriza.sdk.user.base.util.FragmentAnimationUtil
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.isNetworkConnected
import com.ixriza.sdk.user.base.widget.EmailAccountStatusView
import com.ixriza.sdk.user.base.widget.UCGridItemDecoration
import com.ixriza.sdk.user.ui.adapter.ThirdPartyAdapter

class UserCenterFragment : BaseUCFragment() {

    internal var currentBindPlatform: String? = null
    private val thirdParties = LoginTypeMananger.getIntegratedThirdParties()
    private val hasPassportIntegrated = LoginTypeMananger.hasPassportIntegrated()
    private val useHorizontalLayout: Boolean
        get() = if (accountInfo != null && !accountInfo!!.isGuest) false
        else hasPassportIntegrated

    private val isGuest: Boolean
        get() = accountInfo == null || accountInfo?.isGuest == true
    private val showSetting: Boolean
        get() = ServerConfigManager.getInstance().serverConfig.isAccountDeleteAndroid
                || LoginTypeMananger.hasPassportIntegrated()
                || accountInfo != null && accountInfo!!.hasBoundToChannel() && SecurityPwdManager.getInstance()
            .isSecurityPwdEnable

    private val thirdPartyClickListener: ItemClickListener<LoginTypeInfo> =
        object : ItemClickListener<LoginTypeInfo> {
            override fun onItemClicked(position: Int, item: LoginTypeInfo) {
                if (!isNetworkConnected(this@UserCenterFragment)) {
                    return
                }
                currentBindPlatform = item.platform
                if (SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked) {
                    verifySecurityPassword()
                } else {
                    bindWithThird()
                }
            }
        }

    override fun layoutId(): Int {
        return R.layout.uc_main_fragment
    }

    override fun setup() {
        if (isLandscape(this)) {
            view?.findViewById<LinearLayout>(R.id.llHeader)?.setBackgroundColor(resources.getColor(R.color.uc_main_bg))
        } else {
            setTitle(getStringById(this, R.string.sdk_uc_usercenter_tab_title))
            UserGuideManger.getInstance().showSwitchAccountGuide(requireActivity())
        }
        setContentBackgroundColor(R.color.uc_main_bg)
        showRightButton()
        if (isLandscape(this)) {
            setRootBackground(R.color.uc_main_bg)
        }
        if (IxriZaCore.getChinaVersion()) {
            view?.findViewById<ImageView>(R.id.ivCommonLogo)
                ?.setImageResource(R.drawable.uc_common_logo_cn)
        }
        view?.findViewById<ImageView>(R.id.ivRight)?.setOnClickListener {
            if (isLandscape(this@UserCenterFragment)) {//in landscape, only handled while the setting item is selected
                val rvDrawer = view?.findViewById<RecyclerView>(R.id.rvDrawer)
                val selectedPosition = (rvDrawer?.adapter as DrawerAdapter?)?.selectedPosition
                if (selectedPosition != 2) {
                    return@setOnClickListener
                }
                openFaqQuestion(StringFog.decrypt("UFNSX0Rf"))
            } else {
                RouteUtil.open(requireActivity(), StringFog.decrypt("AAAAAAAAAHIRBAcRCA0E"))
            }
        }
        emailViewModel.syncAccountInfoLiveData.observe(this, Observer<Boolean> {
            syncAccountInfo()
        })
        thirdPartyViewModel.syncUserInfoResultLiveData.observe(this, Observer { result ->
            if (result.flag == StringFog.decrypt("FBAGHRYLGlkHEw==") && result.accountDeleted) {
                this@UserCenterFragment.openAccountDeleteDialog()
            }
        })
        if (hasPassportIntegrated) {
            view?.findViewById<EmailAccountStatusView>(R.id.llEmail)
                ?.visibility = View.VISIBLE

            view?.findViewById<EmailAccountStatusView>(R.id.llEmail)
                ?.setOnClickListener {
                    currentBindPlatform = null
                    if (LoginTypeMananger.hasEmailIntegrated() && LoginTypeMananger.hasMobileIntegrated()) {
                        if (accountInfo != null && accountInfo!!.hasBoundEmail()) {
                            return@setOnClickListener
                        }
                        if (accountInfo != null && accountInfo!!.hasBoundMobile()) {
                            return@setOnClickListener
                        }
                    } else {
                        if (LoginTypeMananger.hasEmailIntegrated() && accountInfo != null && accountInfo!!.hasBoundEmail()) {
                            return@setOnClickListener
                        }
                        if (LoginTypeMananger.hasMobileIntegrated() && accountInfo != null && accountInfo!!.hasBoundMobile()) {
                            return@setOnClickListener
                        }
                    }
                    if (accountInfo != null && accountInfo!!.hasBoundOtherThirdParty() && SecurityPwdManager.getInstance().isSecurityPwdSwitchChecked) {
                        currentBindPlatform = StringFog.decrypt("BA4CBhk=")
                        verifySecurityPassword()
                        return@setOnClickListener
                    }
                    if (!isNetworkConnected(this)) {
                        return@setOnClickListener
                    }
                    bindWithEmail()
                }
        }
        view?.findViewById<TextView>(R.id.tvSwitchOrReg)
            ?.setOnClickListener { RouteUtil.open(requireActivity(), StringFog.decrypt("DQwEBhs=")) }

        initDrawer()
        setupWithAccountInfo(true)
        showGap()
        syncAccountInfo()
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return FragmentAnimationUtil.createVerticalTransitAnimation(
            requireActivity(),
            tag,
            transit,
            enter,
            nextAnim
        )
    }

    private fun showGap() {
        if (view?.findViewById<TextView>(R.id.tvBindHint)?.visibility == View.VISIBLE
            && view?.findViewById<EmailAccountStatusView>(R.id.llEmail)?.visibility == View.VISIBLE) {
            view?.findViewById<View>(R.id.gap)?.visibility = View.VISIBLE
        } else view?.findViewById<View>(R.id.gap)?.visibility = View.GONE
    }

    override fun onAccountInfoChanged(accountInfo: AccountInfo?) {
        setupWithAccountInfo(false)
        showGap()
    }

    override fun onVerifySecurityPwdSuccess(event: SecurityVerifyPasswordResult) {
        if (!TextUtils.equals(event.fragmentSource, StringFog.decrypt("FBAGHRYLGlkHEw=="))) {
            return
        }
        if (event.verifySuccess) {
            if (currentBindPlatform == StringFog.decrypt("BA4CBhk=")) {
                bindWithEmail()
            } else {
                bindWithThird()
            }
        }
    }

    private fun bindWithThird() {
        if (!ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt("AwoNCyIHAEU2CRoXBQ=="))) {
            return
        }
        if (!currentBindPlatform.isNullOrEmpty()) {
            thirdPartyViewModel.bindWithThird(
                requireActivity(),
                currentBindPlatform!!,
                if (accountInfo == null) null else accountInfo!!.userId
            )
        }
        currentBindPlatform = null
    }

    private fun bindWithEmail() {
        RouteUtil.open(requireActivity(), StringFog.decrypt("AwoNCyodAEgSPhwLBA=="))
        currentBindPlatform = null
    }

    private fun setupWithAccountInfo(needSync: Boolean) {
        view?.findViewById<EmailAccountStatusView>(R.id.llEmail)?.setAccountInfo(accountInfo)
        view?.findViewById<TextView>(R.id.tvBindHint)?.visibility = if (isGuest) View.VISIBLE
        else View.GONE
        if (LoginTypeMananger.hasThirdPartyIntegrated()) {
            initThirdParties()
        }
        if (showSetting) {
            showRightButton()
            if (!isLandscape(this)) {
                setRedHodStatus(accountInfo)
            }
        } else {
            hideRightButton()
        }
        if (isLandscape(this)) {
            drawAdapter.notifyDataSetChanged()
        }
    }

    private fun initDrawer() {
        if (isLandscape(this)) {
            hideRightButton()
            setRightButtonBackground(null)
            RouteUtil.openSubFragment(this, StringFog.decrypt("AwoNCw=="), R.id.flContainer)
            view?.findViewById<RecyclerView>(R.id.rvDrawer)
                ?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            view?.findViewById<RecyclerView>(R.id.rvDrawer)?.adapter = drawAdapter
        }
    }

    private val drawAdapter: DrawerAdapter by lazy {
        DrawerAdapter()
    }

    inner class DrawerAdapter : RecyclerView.Adapter<BaseViewHolder>() {

        var selectedPosition = 0

        internal val fragment: UserCenterFragment
            get() = this@UserCenterFragment

        override fun getItemCount(): Int {
            return if (showSetting) 3 else 2
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val itemView =
                LayoutInflater.from(context)
                    .inflate(R.layout.uc_main_left_list_item, parent, false)
            return UserCenterFragmentDrawerAdapterOnCreateViewHolderClosure(itemView, itemView)
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            when (position) {
                0 -> {
                    holder.setImageSrc(R.drawable.uc_main_item_user_center_selector, R.id.ivIcon)
                    holder.setRedHotVisible(View.INVISIBLE, R.id.ivRed)
                    holder.setText(R.string.sdk_uc_usercenter_tab_title, R.id.tvName)
                }
                1 -> {
                    holder.setImageSrc(R.drawable.uc_main_item_switch_selector, R.id.ivIcon)
                    holder.setRedHotVisible(View.INVISIBLE, R.id.ivRed)
                    holder.setText(R.string.sdk_switch_account_button, R.id.tvName)
                }
                else -> {
                    holder.setImageSrc(R.drawable.uc_main_item_setting_selector, R.id.ivIcon)
                    holder.setText(R.string.sdk_uc_setup_tab_title, R.id.tvName)
                    holder.setRedHotVisible(
                        if (accountInfo != null && accountInfo!!.isShowRedHot) View.VISIBLE else View.INVISIBLE,
                        R.id.ivRed
                    )
                }
            }
            holder.itemView.isSelected = selectedPosition == position
            holder.itemView.setOnClickListener(UserCenterFragmentDrawerAdapterOnBindViewHolderClosure(this, position))
            if (selectedPosition == 2) {
                showRightButton()
            } else hideRightButton()
        }

        fun refreshViews(position: Int) {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    private fun initThirdParties() {
        if (hasPassportIntegrated) {
            view?.findViewById<TextView>(R.id.tvThirdLabel)?.visibility = View.VISIBLE
        }
        view?.findViewById<RecyclerView>(R.id.rvThird)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.rvThird)?.apply {
            if (useHorizontalLayout) {
                layoutManager = LinearLayoutManager(this@UserCenterFragment.context, RecyclerView.HORIZONTAL, isRtl)
            } else {
                layoutManager = LinearLayoutManager(this@UserCenterFragment.context, RecyclerView.VERTICAL, false)
                if (itemDecorationCount == 0) {
                    val verticalSpace =
                        this@UserCenterFragment.resources.getDimension(R.dimen.uc_bind_third_party_item_vertical_space)
                            .toInt()
                    val spanCount = thirdParties.size
                    addItemDecoration(UCGridItemDecoration(0, verticalSpace, 1, spanCount))
                }
                val params = view?.findViewById<LinearLayout>(R.id.llThird)?.layoutParams as ViewGroup.MarginLayoutParams?
                params?.topMargin =
                    if (isGuest || hasPassportIntegrated)
                        this@UserCenterFragment.resources.getDimension(R.dimen.uc_bind_other_label_top_margin).toInt()
                    else 0
            }
            adapter = ThirdPartyAdapter(
                requireContext(),
                accountInfo,
                thirdParties,
                useHorizontalLayout,
                2,
                thirdPartyClickListener
            )
        }
    }

    private fun verifySecurityPassword() {
        val bundle = Bundle()
        bundle.putString(StringFog.decrypt("CgYaMBMcFUoPBB0RPhAMGgcNEQ=="), StringFog.decrypt("FBAGHRYLGlkHEw=="))
        RouteUtil.open(requireActivity(), StringFog.decrypt("FwYRBhMXK14HAgYXCBcaMAUZEA=="), bundle)
    }

    private fun syncAccountInfo() {
        thirdPartyViewModel.getUserInfo(accountInfo?.userId, StringFog.decrypt("FBAGHRYLGlkHEw=="), false)
    }

    override fun isDialogStyle(): Boolean {
        return false
    }
}
