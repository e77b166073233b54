/*
 * Base screen for account registration: setup sets the title, inflates the email step stub only
 * when a passport system is integrated, and fills loginTypes from initParties, binding the
 * third-party RecyclerView only if that list is non-empty. The privacy view is bound to an
 * activity-scoped view model, and its checked state is preset when the arguments carry the decoded
 * key. A third-party tap on an email or mobile item posts a page index to emailViewModel; any
 * other item must pass throttle, network and privacy checks before
 * thirdPartyViewModel.registerWithThird runs.
 */
package com.ixriza.sdk.user.ui

import android.widget.TextView
import android.view.View
import android.view.ViewStub
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.LoginTypeInfo
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.isNetworkConnected
import com.ixriza.sdk.user.base.widget.PrivacyAgreementAcceptView
import com.ixriza.sdk.user.ui.adapter.ThirdPartyAdapter
import com.ixriza.sdk.user.viewmodels.PrivacyAgreementViewModel

abstract class BaseRegisterFragment : BaseEmailFragment() {

    /**
     * Looked up in mRootView on first read and cached, including a null result.
     */
    protected val vsStepOne by lazy { mRootView?.findViewById<ViewStub>(R.id.vsStepOne) }

    protected val vsStepTwo by lazy { mRootView?.findViewById<ViewStub>(R.id.vsStepTwo) }

    /**
     * 已集成的第三方登录方式
     */
    protected val thirdParties: List<LoginTypeInfo> = LoginTypeMananger.getIntegratedThirdParties()

    protected val hasPassportIntegrated = LoginTypeMananger.hasPassportIntegrated()

    /**
     * The first read picks rvThirdParties when a passport system is integrated, otherwise
     * rvThirdPartiesNoEmail, and makes it visible as a side effect. Later reads return the cached
     * view, so the first read must come after the fragment's view exists.
     */
    protected val rvThirdParty: RecyclerView? by lazy {
        if (hasPassportIntegrated) {
            view!!.findViewById<RecyclerView>(R.id.rvThirdParties)?.visibility =
                View.VISIBLE//如果本地的view已经存在了，就直接改变view的显示状态
            view!!.findViewById(R.id.rvThirdParties)
        } else {
            view!!.findViewById<RecyclerView>(R.id.rvThirdPartiesNoEmail)?.visibility =
                View.VISIBLE
            view!!.findViewById(R.id.rvThirdPartiesNoEmail)
        }
    }

    /**
     * Called by setup only when hasPassportIntegrated is true.
     */
    abstract fun inflateStub()

    /**
     * This same list instance is handed to ThirdPartyAdapter, so setup fills it before the adapter
     * is built.
     */
    protected val loginTypes = mutableListOf<LoginTypeInfo>()

    override fun layoutId(): Int {
        return R.layout.uc_register_fragment
    }

    /**方法用final关键字修饰，表示该方法不可被子类重写。*/
    final override fun setup() {
        super.setup()
        setTitle(getStringById(R.string.sdk_uc_register_account_view_title))
        // 默认无邮箱手机号注册切换，如果有整合邮箱账号系统则需切换
        if (hasPassportIntegrated) {
            inflateStub()
        }

        val parties = initParties()
        // With no parties, the RecyclerView is never configured and gets no adapter.
        if (parties.isNotEmpty()) {
            // Clearing first keeps a repeated setup from duplicating entries.
            loginTypes.clear()
            loginTypes.addAll(parties)
            initThirdParties()
        }
        // 接受隐私协议
        view!!.findViewById<PrivacyAgreementAcceptView>(R.id.privacyTermsLy)?.setViewModel(privacyAgreementViewModel)
        // 根据参数设置隐私协议勾选状态
        if (arguments != null && arguments!!.containsKey(StringFog.decrypt("AAAACgUaK10QCAUEAho8GxAcGV49EgcEFRYQ"))) {
            val isAccepted =
                arguments!!.getBoolean(StringFog.decrypt("AAAACgUaK10QCAUEAho8GxAcGV49EgcEFRYQ"))
            view!!.findViewById<PrivacyAgreementAcceptView>(R.id.privacyTermsLy)?.setChecked(isAccepted)
        }

    }

    /**添加其余第三方*/
    open fun initParties(): List<LoginTypeInfo> {
        // Overridable; by default it yields thirdParties only when third-party login is
        // integrated, else an empty list, which skips initThirdParties.
        return if (LoginTypeMananger.hasThirdPartyIntegrated()) {
            thirdParties
        } else {
            emptyList()
        }

    }

    private fun initThirdParties() {

        // 集成账号体系时显示第三方标签
        if (hasPassportIntegrated) {
            view!!.findViewById<TextView>(R.id.tvThirdLabel)?.visibility = View.VISIBLE
        }

        rvThirdParty?.apply {
            // With a passport system this is a horizontal row, reversed when isRtl is true;
            // otherwise it is a vertical, non-reversed list.
            layoutManager =
                if (hasPassportIntegrated) LinearLayoutManager(
                    this@BaseRegisterFragment.context,
                    LinearLayoutManager.HORIZONTAL,
                    isRtl
                )
                else LinearLayoutManager(this@BaseRegisterFragment.context, LinearLayoutManager.VERTICAL, false)

            val onTPItemClickListener = object : ItemClickListener<LoginTypeInfo> {
                override fun onItemClicked(position: Int, item: LoginTypeInfo) {
                    // Email and mobile items only switch pages, posting 1 or 2, and return before
                    // the throttle, network and privacy checks.
                    if (item.isEmailPassport()) {
                        emailViewModel.emailMobilePageChangeLiveData.postValue(1)
                        return
                    }
                    if (item.isMobilePassport()) {
                        emailViewModel.emailMobilePageChangeLiveData.postValue(2)
                        return
                    }
                    // 防重复点击
                    if (!ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt("EwYEBgYaEV81CAcNNQsKHRE="))) {
                        return
                    }
                    if (!isNetworkConnected()) {
                        return
                    }
                    // 整合隐私协议勾选框
                    view!!.findViewById<PrivacyAgreementAcceptView>(R.id.privacyTermsLy)
                        ?.let {
                            if (!it.isAcceptPrivacyTerms()) {
                                return
                            }
                        }
                    thirdPartyViewModel.registerWithThird(
                        requireActivity(),
                        item.platform
                    )
                }
            }
            adapter =
                ThirdPartyAdapter(
                    requireContext(),
                    accountInfo,
                    loginTypes,
                    hasPassportIntegrated,
                    3,
                    onTPItemClickListener
                )
        }
    }

    /**
     * Scoped to the activity, so fragments of that activity that request this model share one
     * instance with setup's privacy view.
     */
    protected val privacyAgreementViewModel: PrivacyAgreementViewModel by viewModels({ requireActivity() })
}
