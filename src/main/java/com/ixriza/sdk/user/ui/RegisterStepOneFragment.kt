package com.ixriza.sdk.user.ui

import android.os.Bundle
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.model.LoginTypeInfo
import com.ixriza.sdk.user.base.util.cancelSaveAutofillDialog
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.isLandscape
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.util.showSaveAutofillDialog
import com.ixriza.sdk.user.base.util.showSubFragmentAndHideOthersByTag
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.widget.PrivacyAgreementAcceptView

class RegisterStepOneFragment : BaseRegisterFragment() {
    private val emailLoginType by lazy { LoginTypeInfo(0.0f, StringFog.decrypt("BA4CBhk="), R.string.sdk_uc_bind_btn_email, R.string.sdk_uc_login_btn_email, R.string.sdk_uc_reg_btn_email, R.drawable.uc_register_icon_email, R.drawable.uc_register_icon_email) }

    private val mobileLoginType by lazy { LoginTypeInfo(0.0f, StringFog.decrypt("DAwBBhkL"), R.string.sdk_uc_bind_btn_mobile, R.string.sdk_uc_login_btn_mobile, R.string.sdk_uc_reg_btn_mobile, R.drawable.uc_register_icon_mobile, R.drawable.uc_register_icon_mobile) }

    // 1 shows the email page, 2 the mobile page
    private val firstFragment: Int by lazy {
        if (arguments != null && arguments!!.containsKey(StringFog.decrypt("BwoRHAExEl8DBh4ADxc8HxQJEQ=="))) {
            arguments!!.getInt(StringFog.decrypt("BwoRHAExEl8DBh4ADxc8HxQJEQ=="), 1)
        } else {
            if (LoginTypeMananger.hasEmailIntegrated()) {
                1
            } else {
                2
            }
        }
    }

    private val canChange: Boolean by lazy {
        if (arguments != null && arguments!!.containsKey(StringFog.decrypt("CA0NCgcxF0wMPhANAA0ECg=="))) {
            arguments!!.getBoolean(StringFog.decrypt("CA0NCgcxF0wMPhANAA0ECg=="), false)
        } else {
            (LoginTypeMananger.hasEmailIntegrated() && LoginTypeMananger.hasMobileIntegrated())
        }
    }

    override fun inflateStub() {
        vsStepOne?.inflate()
        requireView().findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            closeInput(this)
            showPreviousFromBackStack(this)
            finish(this)
        }
        requireView().findViewById<PrivacyAgreementAcceptView>(R.id.privacyTermsLy)?.setViewModel(privacyAgreementViewModel)
        requireView().findViewById<PrivacyAgreementAcceptView>(R.id.privacyTermsLy)?.setCheckedChangeListener { isChecked ->
            privacyAgreementViewModel.getPrivacyTermsActionLiveData().value = isChecked
        }
        requireView().findViewById<PrivacyAgreementAcceptView>(R.id.privacyTermsLy)?.isVisible = privacyAgreementViewModel.isPrivacyTermsLayoutVisible()
        emailViewModel.emailMobilePageChangeLiveData.observe(this, Observer {
            changePage(it)
        })
        thirdPartyViewModel.saveAutofillDialogToggleLiveData.observe(this, Observer {
            if (it.isCommit) {
                showSaveAutofillDialog(this)
            } else {
                cancelSaveAutofillDialog(this)
            }
        })
        val bundle = Bundle()
        bundle.putBoolean(StringFog.decrypt("CA0NCgcxF0wMPhANAA0ECg=="), canChange)
        if (requireView().findViewById<PrivacyAgreementAcceptView>(R.id.privacyTermsLy)?.isVisible == true) {
            bundle.putBoolean(StringFog.decrypt("AAAACgUaK10QCAUEAho8GxAcGV49EgcEFRYQ"), requireView().findViewById<PrivacyAgreementAcceptView>(R.id.privacyTermsLy)!!.isChecked())
        }
        // email fragment
        val emailFragment = RouteUtil.findOrCreateSubFragmentByTag(this, StringFog.decrypt("EwYEBgYaEV89BB4ECA88HAELBHINDxY="))
        emailFragment?.arguments = bundle
        // mobile fragment
        val mobileFragment = RouteUtil.findOrCreateSubFragmentByTag(this, StringFog.decrypt("EwYEBgYaEV89DBwHCA8GMAYaEV09Dh0A"))
        mobileFragment?.arguments = bundle

        val trans = childFragmentManager.beginTransaction()
        if (emailFragment != null && !emailFragment.isAdded) {
            trans.add(R.id.subContainer, emailFragment, StringFog.decrypt("EwYEBgYaEV89BB4ECA88HAELBHINDxY="))
        }
        if (mobileFragment != null && !mobileFragment.isAdded) {
            trans.add(R.id.subContainer, mobileFragment, StringFog.decrypt("EwYEBgYaEV89DBwHCA8GMAYaEV09Dh0A"))
        }
        trans.commitNow()
        changePage(firstFragment)
    }

    override fun initParties(): List<LoginTypeInfo> {
        val infos = getParties(firstFragment)
        return if (infos.isEmpty()) {
            super.initParties()
        } else {
            infos
        }
    }

    private fun changePage(flag: Int) {
        closeInput(this)
        when (flag) {
            1 -> {
                showSubFragmentAndHideOthersByTag(this, StringFog.decrypt("EwYEBgYaEV89BB4ECA88HAELBHINDxY="), StringFog.decrypt("EwYEBgYaEV89DBwHCA8GMAYaEV09Dh0A"))
            }
            2 -> {
                showSubFragmentAndHideOthersByTag(this, StringFog.decrypt("EwYEBgYaEV89DBwHCA8GMAYaEV09Dh0A"), StringFog.decrypt("EwYEBgYaEV89BB4ECA88HAELBHINDxY="))
            }
        }

        val infos = getParties(flag)
        if (!infos.isNullOrEmpty()) {
            loginTypes.clear()
            loginTypes.addAll(infos)
            rvThirdParty?.adapter?.notifyDataSetChanged()
        }
    }

    private fun getParties(flag: Int): MutableList<LoginTypeInfo> {
        val list = mutableListOf<LoginTypeInfo>()
        if (isLandscape(this)) {
            if (hasPassportIntegrated && canChange) {
                when (flag) {
                    1 -> {
                        list.add(mobileLoginType)
                    }
                    2 -> {
                        list.add(emailLoginType)
                    }
                }
                if (LoginTypeMananger.hasThirdPartyIntegrated()) {
                    list.addAll(thirdParties)
                }
            }
        }
        return list
    }
}
