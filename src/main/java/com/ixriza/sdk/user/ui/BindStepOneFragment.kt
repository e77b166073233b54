package com.ixriza.sdk.user.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.ixriza.sdk.user.base.LoginTypeMananger
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.RouteUtil
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.showSubFragmentAndHideOthersByTag

//无论是邮箱绑定手机还是手机绑定邮箱，都是在流程的第一步选择要绑定的是邮箱还是手机。
internal class BindStepOneFragment : BaseEmailFragment() {

    // 1: email page, 2: mobile page
    private val firstFragment: Int by lazy {
        var first = 1
        if(arguments != null && requireArguments().containsKey(StringFog.decrypt("BwoRHAExEl8DBh4ADxc8HxQJEQ=="))) {
            first = requireArguments().getInt(StringFog.decrypt("BwoRHAExEl8DBh4ADxc8HxQJEQ=="), 1)
        }
        else {
            if(!LoginTypeMananger.hasEmailIntegrated()) {
                first = 2
            }
        }
        first
    }

    override fun layoutId(): Int {
        return R.layout.uc_bind_step_one_container
    }

    private val canChange by lazy {
        if(LoginTypeMananger.hasEmailIntegrated() && LoginTypeMananger.hasMobileIntegrated()) {
            accountInfo?.hasBoundEmail() != true && accountInfo?.hasBoundMobile() != true
        }
        else {
            false
        }
    }

    override fun setup() {
        super.setup()
        setTitle(getStringById(R.string.sdk_bind_account_for_email_title))
        emailViewModel.emailMobilePageChangeLiveData.observe(this, Observer {
             changePage(it)
        })
        val bundle = Bundle()
        bundle.putBoolean(StringFog.decrypt("CA0NCgcxF0wMPhANAA0ECg=="), canChange)
        val bindEmailFragment: Fragment? = RouteUtil.findOrCreateSubFragmentByTag(
            this@BindStepOneFragment,
            StringFog.decrypt("AwoNCyoLGUwLDSxU")
        )
        bindEmailFragment?.arguments = bundle
        val bindMobileFragment: Fragment? = RouteUtil.findOrCreateSubFragmentByTag(
            this@BindStepOneFragment,
            StringFog.decrypt("AwoNCyoDG08LDRY6UA==")
        )
        bindMobileFragment?.arguments = bundle
        childFragmentManager.beginTransaction().apply {
            if (bindEmailFragment != null && !bindEmailFragment.isAdded) {
                add(
                    R.id.subContainer,
                    bindEmailFragment,
                    StringFog.decrypt("AwoNCyoLGUwLDSxU")
                )
            }
            if (bindMobileFragment != null && !bindMobileFragment.isAdded) {
                add(
                    R.id.subContainer,
                    bindMobileFragment,
                    StringFog.decrypt("AwoNCyoDG08LDRY6UA==")
                )
            }
        }.commitNow()
        changePage(firstFragment)
    }

    private fun changePage(flag: Int) {
        closeInput()
        when (flag) {
            1 -> {
                showSubFragmentAndHideOthersByTag(
                    this@BindStepOneFragment,
                    StringFog.decrypt("AwoNCyoLGUwLDSxU"),
                    StringFog.decrypt("AwoNCyoDG08LDRY6UA==")
                )
            }
            2 -> {
                showSubFragmentAndHideOthersByTag(
                    this@BindStepOneFragment,
                    StringFog.decrypt("AwoNCyoDG08LDRY6UA=="),
                    StringFog.decrypt("AwoNCyoLGUwLDSxU")
                )
            }
        }
    }
}
