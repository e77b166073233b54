package com.ixriza.sdk.user.ui

import android.graphics.Rect
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.component.util.notch.InnerNotchScreenUtil
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.service.provider.ARouterUtil
import com.ixriza.sdk.service.provider.SocialActionProviderService
import com.ixriza.sdk.user.base.AccountManager
import com.ixriza.sdk.user.base.LoginManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.AccountInfo
import com.ixriza.sdk.user.base.model.SecurityVerifyPasswordResult
import com.ixriza.sdk.user.base.util.FragmentAnimationUtil
import com.ixriza.sdk.user.base.util.ScreenUtil
import com.ixriza.sdk.user.base.util.ThrottlerFastClicksHelper
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.encrypt
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getScreenWidth
import com.ixriza.sdk.user.base.util.hideNavigation
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.widget.BaseInputView
import com.ixriza.sdk.user.base.widget.InterceptKeyEventLinearLayout
import com.ixriza.sdk.user.viewmodels.AccountViewModel
import com.ixriza.sdk.user.viewmodels.CountryViewModel
import com.ixriza.sdk.user.viewmodels.EmailViewModel
import com.ixriza.sdk.user.viewmodels.MobileViewModel
import com.ixriza.sdk.user.viewmodels.SecurityPasswordViewModel
import com.ixriza.sdk.user.viewmodels.ThirdPartyViewModel

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseUCFragment : BaseFragment() {

    private var isFirstResume = true
    private var navigationBarHeight = 0
    private var rootViewScrollHeight = 0

    open fun disableActivityImportantForAutofill() {

    }

    open fun resetActivityImportantForAutofill() {

    }

    protected var activityImportantForAutofill: Int? = null

    companion object {
        private val handler = Handler()
    }

    protected val thirdPartyViewModel: ThirdPartyViewModel by viewModels({ requireActivity() })
    protected val accountViewModel: AccountViewModel by viewModels({ requireActivity() })
    protected val emailViewModel: EmailViewModel by viewModels({ requireActivity() })
    protected val securityViewModel: SecurityPasswordViewModel by viewModels({ requireActivity() })
    protected val mobileViewModel: MobileViewModel by viewModels({ requireActivity() })
    protected val countryViewModel: CountryViewModel by viewModels({ requireActivity() })

    internal val onEditTextFocusChangeListener: BaseInputView.EditTextFocusChangeListener =
        object : BaseInputView.EditTextFocusChangeListener {
            override fun onFocusChange(hasFocus: Boolean) {
                if (hasFocus && keyboardVisible) {
                    scrollRootViewWhenKeyBoardShow()
                }
            }
        }
    protected var accountInfo: AccountInfo? = null
    protected val isRtl: Boolean by lazy {
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
    }

    override fun inflateRootView(inflater: LayoutInflater, rootView: ViewGroup?): View {
        return inflater.inflate(R.layout.uc_common_base, rootView, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!isInitialized) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                displayManager?.registerDisplayListener(displayListener, handler)
            }
            accountInfo = accountViewModel.getAccountInfo()
            requireView().findViewById<ViewStub>(R.id.stub)?.layoutResource = layoutId()
            requireView().findViewById<ViewStub>(R.id.stub)?.inflate()
            accountViewModel.accountInfoLiveData.observe(this, accountInfoObserver)
            thirdPartyViewModel.thirdPartyOperationResultLiveData.observe(this, thirdPartyOperationObserver)
            securityViewModel.securityVerifyPwdLiveData.observe(this, securityPwdVerifyObserver)
            navigationBarHeight = ScreenUtil.getNavigationBarHeight(activity!!)
            initCommonViews()
            setup()
            resetDimension()
            handleNotchScreen()
            observeInputMethodStatus()
            isInitialized = true
        }
        disableActivityImportantForAutofill()
    }

    fun handleNotchScreen() {
        if (parentFragment == null) {
            try {
                val property = InnerNotchScreenUtil.getNotchProperty(
                    activity!!
                )
                if (property != null && property.isNotchScreen()) {
                    if (!InnerNotchScreenUtil.isExtendNotchArea(activity!!)) {
                        return
                    }
                    val safeInsetRect = property.getSafeInsetRect()
                    if (isLandscape(this)) {
                        if (!isDialogStyle()) {
                            mRootView?.setPadding(safeInsetRect.left,
                                safeInsetRect.top,
                                safeInsetRect.right,
                                safeInsetRect.bottom)
                            LogUtil.e(StringFog.decrypt("DwwXDB1U") + property.getSafeInsetRect())
                        }
                    } else {
                        mRootView?.setPadding(safeInsetRect.left,
                            safeInsetRect.top,
                            safeInsetRect.right,
                            safeInsetRect.bottom)
                        LogUtil.e(StringFog.decrypt("DwwXDB1U") + property.getSafeInsetRect())
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    private fun scrollRootViewWhenKeyBoardShow() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            return
        }
        if (mRootView == null) {
            return
        }
        try {
            val mEdit: View? = mRootView!!.findFocus()
            if (mEdit is EditText) {
                val visibleFrame = Rect()
                mRootView!!.getWindowVisibleDisplayFrame(visibleFrame)
                val editPosition = IntArray(2)
                mEdit.getLocationInWindow(editPosition)
                val height = mEdit.getHeight()
                rootViewScrollHeight =
                    editPosition[1] + height - visibleFrame.bottom + mRootView!!.getScrollY()
                rootViewScrollHeight += if (isLandscape(this)) {
                    height / 2
                } else {
                    navigationBarHeight + height / 2
                }
                if (rootViewScrollHeight > 0) {
                    mRootView!!.scrollTo(0, rootViewScrollHeight)
                }
            }
        } catch (e: Exception) {
            LogUtil.e(StringFog.decrypt("BxECCBgLGllCExwKFUMVBhAZVF4BExwJDTcMTxAcBkIQWw==") + e)
        }
    }

    private fun resetRootViewWhenKeyBoardHide() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) {
            return
        }
        if (mRootView == null || rootViewScrollHeight == 0) {
            return
        }
        try {
            mRootView!!.scrollTo(0, 0)
        } catch (e: Exception) {
            LogUtil.e(StringFog.decrypt("BxECCBgLGllCExwKFUMVBhAZVF8HEhYRQQ8MDBQaHUIMQRYXEwwRVQ==") + e)
        }
    }

    protected open fun hideHeader() {
        requireView().findViewById<LinearLayout>(R.id.llHeader)?.visibility = View.GONE
    }

    protected fun setRootBackground(drawableRes: Int?) {
        if (drawableRes == null) {
            mRootView?.background = null
        } else {
            mRootView?.background = resources.getDrawable(drawableRes)
        }
    }

    protected fun setRootBackgroundColor(colorRes: Int?) {
        if (colorRes == null) {
            mRootView?.background = null
        } else {
            mRootView?.setBackgroundColor(resources.getColor(colorRes))
        }
    }

    protected fun setContentBackground(drawableRes: Int) {
        requireView().findViewById<LinearLayout>(R.id.llContent)?.background = resources.getDrawable(drawableRes)
    }

    protected fun setContentBackgroundColor(colorRes: Int?) {
        if (colorRes == null) {
            requireView().findViewById<LinearLayout>(R.id.llContent)?.background = null
        } else {
            requireView().findViewById<LinearLayout>(R.id.llContent)
                ?.setBackgroundColor(resources.getColor(colorRes))
        }
    }

    private fun initCommonViews() {
        requireView().findViewById<ImageView>(R.id.ivBack)?.setOnClickListener { finish(this) }
        if (isLandscape(this)) {
            hideTitle()
        }
    }

    fun setRightButtonBackground(drawableRes: Int?) {
        if (drawableRes == null) {
            requireView().findViewById<ImageView>(R.id.ivRight)?.setImageDrawable(null)
        } else {
            requireView().findViewById<ImageView>(R.id.ivRight)
                ?.setImageDrawable(resources.getDrawable(drawableRes))
        }
    }

    protected fun hideRightButton() {
        requireView().findViewById<RelativeLayout>(R.id.rlRight)?.visibility = View.INVISIBLE
    }

    protected fun showRightButton() {
        requireView().findViewById<RelativeLayout>(R.id.rlRight)?.visibility = View.VISIBLE
    }

    protected fun hideBack() {
        requireView().findViewById<ImageView>(R.id.ivBack)?.visibility = View.INVISIBLE
    }

    protected fun hideTitle() {
        requireView().findViewById<TextView>(R.id.tvTitle)?.visibility = View.INVISIBLE
    }

    protected fun showTitle() {
        requireView().findViewById<TextView>(R.id.tvTitle)?.visibility = View.VISIBLE
    }

    protected fun setTitle(title: String) {
        requireView().findViewById<TextView>(R.id.tvTitle)?.text = title
    }

    protected fun setRedHodStatus(accountInfo: AccountInfo?) {
        requireView().findViewById<ImageView>(R.id.ivRed)?.visibility =
            if (accountInfo != null && accountInfo.isShowRedHot) View.VISIBLE else View.GONE
    }

    protected fun openFaqQuestion(questionCode: String) {
        if (ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt("DhMGATMPBXwXBAARCAwN"))) {
            ARouterUtil.navigation(SocialActionProviderService::class.java)?.openFaqQuestion(questionCode)
        }
    }

    protected fun openAccountDelete() {
        if (ThrottlerFastClicksHelper.isEffectiveClick(StringFog.decrypt("DhMGATQNF0IXDwchBA8GGxA="))) {
            ARouterUtil.navigation(SocialActionProviderService::class.java)?.showAccountLogout(requireActivity(),
                StringFog.decrypt("NCAwCgEaHUMFEg=="))
        }
    }

    protected fun openAccountDeleteDialog() {
        AccountManager.getInstance().saveV3LoginBusinessError(true)
        val message = R.string.sdk_uc_account_deleted_message
        val title = R.string.sdk_uc_warmPrompt_title
        LoginManager.getInstance().showDialog(requireActivity(), title, "", message, false, true)
    }

    open fun isDialogStyle(): Boolean {
        return isLandscape(this)
    }

    open fun handleBackPressed() {
        if (keyboardVisible) {
            closeInput(this)
            atomicHandleCallback.set(false)
            keyboardVisible = false
            return
        }
        requireView().findViewById<ImageView>(R.id.ivBack)?.performClick()
    }

    private val atomicHandleCallback: AtomicBoolean = AtomicBoolean(false)

    fun interceptBackEvent() {
        atomicHandleCallback.set(false)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        requestFocus()
    }

    /**
     * 获取焦点
     */
    fun requestFocus() {
        mRootView?.let {
            it.isClickable = true
            it.isFocusable = true
            it.isFocusableInTouchMode = true
            it.requestFocus()
            if (it is InterceptKeyEventLinearLayout) {
                it.setOnKeyBackListener {
                    if (atomicHandleCallback.compareAndSet(false, true)) {
                        handleBackPressed()
                    }
                }
            } else {
                it.setOnKeyListener { v, keyCode, event ->
                    if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        if (atomicHandleCallback.compareAndSet(false, true)) {
                            handleBackPressed()
                        }
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (atomicHandleCallback.compareAndSet(false, true)) {
                    handleBackPressed()
                }
            }
        }

    open fun resetDimension() {
        if (isDialogStyle()) {
            requireView().findViewById<LinearLayout>(R.id.llContent)?.layoutParams?.height =
                ViewGroup.LayoutParams.WRAP_CONTENT

            requireView().findViewById<LinearLayout>(R.id.llContent)?.layoutParams?.width =
                (getScreenWidth(requireActivity()) * 0.51).toInt()
        }
    }

    protected fun hasPassportAndBind(): Boolean {
        return AccountManager.getInstance().supportEmailAndBind() || AccountManager.getInstance()
            .supportMobileAndVerified()
    }

    protected fun hasPassportAndVerified(): Boolean {
        return (AccountManager.getInstance().supportEmailAndVerified()
                || AccountManager.getInstance().supportMobileAndVerified())
    }

    protected fun encryptMobile(mobile: String?): String? {
        var encryptedMobile = mobile
        try {
            encryptedMobile = encrypt(mobile)
        } catch (t: Throwable) {
            // keep the plain value when encryption fails
        }
        return encryptedMobile
    }

    //***********************AccountInfo Ob/***************************

    private val accountInfoObserver = Observer<AccountInfo> { newData ->
        Log.e(StringFog.decrypt("Lg0GAgEvF04NFB0R"),
            StringFog.decrypt("Dg0iDBYBAUMWKB0DDiALDhsJEUk="))
        accountInfo = newData
        onAccountInfoChanged(newData)
    }

    private val thirdPartyOperationObserver = object : Observer<Boolean> {
        override fun onChanged(t: Boolean) {
            onThirdPartyOperationResult(t)
        }
    }

    private val securityPwdVerifyObserver = Observer<SecurityVerifyPasswordResult> {
        onVerifySecurityPwdSuccess(it)
    }

    protected open fun onAccountInfoChanged(accountInfo: AccountInfo?) {

    }

    protected open fun onThirdPartyOperationResult(result: Boolean) {

    }

    protected open fun onVerifySecurityPwdSuccess(result: SecurityVerifyPasswordResult) {

    }
    //***********************AccountInfo Ob/***************************//

    //***********************Display/***************************
    private val displayListener by lazy {
        object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) {
            }

            override fun onDisplayChanged(displayId: Int) {
                handleNotchScreen()
            }

            override fun onDisplayRemoved(displayId: Int) {
            }
        }
    }

    private val displayManager by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            requireActivity().getSystemService(StringFog.decrypt("BQoQHxkPDQ==")) as? DisplayManager
        } else {
            null
        }
    }
    //***********************Display/***************************//


    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int):
            Animation? {
        return FragmentAnimationUtil.createHorizontalTransitAnimation(
            requireActivity(),
            this.getTag(),
            transit,
            enter,
            nextAnim
        )
    }

    override fun onResume() {
        if (!isFirstResume) {
            IxriZaCore.setGameLanguage(IxriZaCore.getGameLanguage())
        }
        super.onResume()
        hideNavigation(this)
        interceptBackEvent()
        isFirstResume = false
    }

    override fun keyboardVisibleChanged(visible: Boolean) {
        if (mRootView == null) {
            return
        }
        if (visible) {
            scrollRootViewWhenKeyBoardShow()
        } else {
            hideNavigation(this)
            resetRootViewWhenKeyBoardHide()
        }
    }

    override fun onStop() {
        super.onStop()
        closeInput(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideNavigation(this)

        try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                displayManager?.unregisterDisplayListener(displayListener)
            }
        } catch (e: Exception) {
            LogUtil.e(Log.getStackTraceString(e))
        }
    }

    override fun onDestroyView() {
        resetActivityImportantForAutofill()
        super.onDestroyView()
    }
}
