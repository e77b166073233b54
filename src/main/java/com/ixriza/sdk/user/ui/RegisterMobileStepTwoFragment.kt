package com.ixriza.sdk.user.ui

import android.widget.ImageView
import androidx.lifecycle.Observer
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.closeInput
import com.ixriza.sdk.user.base.util.finish
import com.ixriza.sdk.user.base.util.showPreviousFromBackStack
import com.ixriza.sdk.user.base.widget.EmailPasswordView
import com.ixriza.sdk.user.base.widget.SendButton

internal class RegisterMobileStepTwoFragment : BaseRegisterFragment() {
    private val mobileNumber by lazy {
        arguments?.getString(StringFog.decrypt("DAwBBhkLK0MXDBEAEw==")).orEmpty()
    }

    private val areaCode by lazy {
        arguments?.getString(StringFog.decrypt("ABEGDioNG0kH")).orEmpty()
    }

    private val regionCode by lazy {
        arguments?.getString(StringFog.decrypt("EwYEBhoAK04NBRY=")).orEmpty()
    }

    private val verifyCode by lazy {
        arguments?.getString(StringFog.decrypt("FwYRBhMXK04NBRY=")).orEmpty()
    }

    private val mobileOperationObserver = Observer<Int> {
        onMobileOperationResult(it)
    }

    // Views are looked up anew on each access
    private val llPwd: EmailPasswordView?
        get() = view!!.findViewById(R.id.llPwd)

    private val btnReg: SendButton?
        get() = view!!.findViewById(R.id.btnReg)

    private val ivBack: ImageView?
        get() = view!!.findViewById(R.id.ivBack)

    override fun inflateStub() {
        vsStepTwo?.layoutResource = R.layout.uc_register_mobile_step_two_view
        vsStepTwo?.inflate()

        llPwd?.setDefaultVisible(true)
        llPwd?.setImeActionDoneAndRelatedButton(btnReg)
        llPwd?.setEditTextFocusChangeListener(onEditTextFocusChangeListener)

        btnReg?.isEnabled = false
        btnReg?.addRelatedEditText(llPwd?.editText)
        btnReg?.setOnClickListener {
            closeInput()
            mobileViewModel.registerWithMobile(
                requireActivity(),
                areaCode,
                mobileNumber,
                regionCode,
                llPwd?.password,
                verifyCode
            )
        }
        ivBack?.setOnClickListener {
            showPreviousFromBackStack()
            finish()
        }
        mobileViewModel.mobileOperationResultLiveData.observe(this, mobileOperationObserver)
    }

    private fun onMobileOperationResult(result: Int) {
        when (result) {
            1 -> {
                btnReg?.start()
            }
            2 -> {
                btnReg?.stop()
            }
            else -> {
                btnReg?.stop()
            }
        }
    }
}
