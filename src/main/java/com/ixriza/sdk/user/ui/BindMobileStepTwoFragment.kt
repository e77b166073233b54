package com.ixriza.sdk.user.ui

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.getStringById
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.SendButton

internal class BindMobileStepTwoFragment : BaseEmailFragment() {

    private val mobileNumber by lazy {
        var number = ""
        if (arguments != null) {
            number = requireArguments().getString(StringFog.decrypt("DAwBBhkLK0MXDBEAEw==")) ?: ""
        }
        number
    }

    private val areaCode by lazy {
        var code = ""
        if (arguments != null) {
            code = requireArguments().getString(StringFog.decrypt("ABEGDioNG0kH")) ?: ""
        }
        code
    }

    private val verifyCode by lazy {
        var code = ""
        if (arguments != null) {
            code = requireArguments().getString(StringFog.decrypt("FwYRBhMXK04NBRY=")) ?: ""
        }
        code
    }

    private val regionCode by lazy {
        var regionCode = ""
        if (arguments != null) {
            regionCode = requireArguments().getString(StringFog.decrypt("EwYEBhoAK04NBRY=")) ?: ""
        }
        regionCode
    }

    override fun layoutId(): Int {
        return R.layout.uc_bind_mobile_step_two_view
    }

    override fun setup() {
        super.setup()
        setTitle(getStringById(R.string.sdk_bind_account_for_email_title))
        requireView().findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            showPreviousFromBackStack()
            finish()
        }
        requireView().findViewById<EmailPasswordView>(R.id.llPwd)?.setDefaultVisible(true)
        requireView().findViewById<EmailPasswordView>(R.id.llPwd)
            ?.setImeActionDoneAndRelatedButton(requireView().findViewById(R.id.btnBind))
        requireView().findViewById<SendButton>(R.id.btnBind)?.isEnabled = false
        requireView().findViewById<SendButton>(R.id.btnBind)?.addRelatedEditText(
            requireView().findViewById<EmailPasswordView>(R.id.llPwd)?.getEditText()
        )
        requireView().findViewById<SendButton>(R.id.btnBind)?.setOnClickListener {
            closeInput()
            mobileViewModel.bindWithMobile(
                requireActivity(),
                areaCode,
                mobileNumber,
                regionCode,
                requireView().findViewById<EmailPasswordView>(R.id.llPwd)?.getPassword() ?: "",
                verifyCode
            )
        }
        mobileViewModel.mobileOperationResultLiveData.observe(
            this,
            mobileOperationObserver
        )
    }

    private val mobileOperationObserver = Observer<Int> {
        onMobileOperationResult(it)
    }

    private fun onMobileOperationResult(result: Int) {
        when (result) {
            1 -> {
                requireView().findViewById<SendButton>(R.id.btnBind)?.start()
            }
            else -> {
                requireView().findViewById<SendButton>(R.id.btnBind)?.stop()
            }
        }
    }
}
