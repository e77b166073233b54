/*
 * Drives the phone-number account flows: checking a number, binding it, registering, logging in,
 * sending and checking verification codes, and resetting a password. Most methods first run
 * CheckUtil validation on the plain input and return without a request if it fails. They then
 * encrypt the number through encrypt and hand it to the shared MobileApiManager with an anonymous
 * callback. Those callbacks turn request progress into integer or model values on the lazily
 * created NoStickyLiveData fields, or on loginResultLiveData, resetPasswordLiveData and
 * saveAutofillDialogToggleLiveData inherited from BaseUCViewModel, which the UI observes.
 * Verification codes are sent and checked under matching scene literals, so one flow's send and
 * check must use the matching method pair.
 */
package com.ixriza.sdk.user.viewmodels

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.component.util.StringUtil
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.CheckIdentifyIdCallback
import com.ixriza.sdk.user.base.MobileApiManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.UserApiActionCallback
import com.ixriza.sdk.user.base.model.CountryMobileAreaCodeInfo
import com.ixriza.sdk.user.base.model.IdentifyIdCheckResult
import com.ixriza.sdk.user.base.model.PassportResetPasswordResult
import com.ixriza.sdk.user.base.model.SaveAutofillDialogToggle
import com.ixriza.sdk.user.base.util.CheckUtil
import com.ixriza.sdk.user.base.util.NoStickyLiveData
import com.ixriza.sdk.user.base.util.encrypt as encryptUtil
import com.ixriza.sdk.user.base.util.getStringById

open class MobileViewModel : BaseUCViewModel() {
    /**
     * Every request goes through mobileManager?., so if getInstance yields null the call is
     * skipped and no LiveData value changes; the instance is fetched once, on first use.
     */
    private val mobileManager by lazy {
        MobileApiManager.getInstance()
    }

    /**
     * Set to true when a bind succeeds, from either bindWithMobile or bindWithMobileNoPwd;
     * registration success is reported on mobileOperationResultLiveData instead.
     */
    internal val mobileBindLiveData by lazy {
        NoStickyLiveData<Boolean>()
    }
    /**
     * Progress channel shared by checkMobile, both bind methods and registerWithMobile: onStart
     * writes 1, registration success 2, onComplete 3 and checkMobile's onFailed 4, so an observer
     * cannot tell from a value alone which method produced it.
     */
    internal val mobileOperationResultLiveData by lazy {
        NoStickyLiveData<Int>()
    }
    internal val mobileCheckLiveData by lazy {
        NoStickyLiveData<IdentifyIdCheckResult>()
    }
    /**
     * Send-code outcome: 1 and 4 come only from the reset flow's onStart and onFailed, 2 from any
     * send success, 5 from the server code shared by all three send methods and 7 from the
     * reset-only server code.
     */
    internal val mobileSendVerifyCodeLiveData by lazy {
        NoStickyLiveData<Int>()
    }
    internal val pickerCountryLiveData by lazy {
        NoStickyLiveData<CountryMobileAreaCodeInfo>()
    }
    /**
     * Progress for the three checkVerifyCodeFor methods; only the bind variant writes 4, because
     * only it overrides onFailed.
     */
    internal val vcodeVerifyLiveData by lazy {
        NoStickyLiveData<Int>()
    }

    internal fun checkMobile(
        activity: Activity,
        mobileCountryCode: String?,
        mobileNo: String?,
        customToken: String?,
        regex: String?
    ) {
        // Validation runs on the plain number before encryption; when it fails the method returns
        // without a request and no LiveData value is written.
        if (!CheckUtil.checkMobile(
                activity,
                mobileNo,
                mobileCountryCode,
                customToken,
                regex
            )
        ) {
            return
        }
        val encryptMobile = encrypt(mobileNo)
        mobileManager?.checkIdentifyId(activity, mobileCountryCode, encryptMobile, customToken, object :
            CheckIdentifyIdCallback() {
            override fun onSuccess(
                passportCreated: Boolean,
                mobileExistInProject: Boolean,
                isValid: Boolean,
                isBind: Boolean
            ) {
                // The flags are passed positionally in the same order the callback receives them,
                // so reordering either side silently swaps their meanings.
                mobileCheckLiveData.value = IdentifyIdCheckResult(passportCreated, mobileExistInProject, isValid, isBind)
            }

            override fun onStart() {
                mobileOperationResultLiveData.value = 1
            }

            override fun onComplete() {
                mobileOperationResultLiveData.value = 3
            }

            // Among this object's overrides only this one writes 4; success does not touch the
            // progress channel and reports through mobileCheckLiveData.
            override fun onFailed() {
                mobileOperationResultLiveData.value = 4
            }

        })

    }

    internal fun bindWithMobile(
        activity: Activity,
        mobileCountryCode: String?,
        mobileNo: String?,
        customToken: String?,
        password: String,
        verifyCode: String?
    ) {
        // Only the password is validated here; the number goes straight to encryption without a
        // CheckUtil.checkMobile call.
        if (!CheckUtil.checkPasswordNew(activity, password)) {
            return
        }
        val encryptMobile = encrypt(mobileNo)
        mobileManager?.bindWithMobile(activity, mobileCountryCode, encryptMobile, customToken, password, verifyCode, object : UserApiActionCallback() {
            override fun onSuccess() {
                // The toast substitutes the plain mobileNo into the bind-success string through
                // documentReplace, never the encrypted value sent to the server.
                ToastUtil.showToastShort(activity, StringUtil.documentReplace(activity.getStringById(R.string.sdk_uc_bind_email_suc), mobileNo))
                // The success flag is published with postValue, while every other value in this
                // class is assigned directly through value.
                mobileBindLiveData.postValue(true)
            }

            override fun onStart() {
                mobileOperationResultLiveData.value = 1
            }

            override fun onComplete() {
                mobileOperationResultLiveData.value = 3
            }
        })
    }

    /**
     * Sends the same bind request as bindWithMobile, but with no validation of any input before
     * encryption.
     */
    internal fun bindWithMobileNoPwd(
        activity: Activity,
        mobileCountryCode: String?,
        mobileNo: String?,
        customToken: String?,
        verifyCode: String?
    ) {
        val encryptMobile = encrypt(mobileNo)
        // An empty string stands in for the password argument, which bindWithMobile fills from the
        // validated user input.
        mobileManager?.bindWithMobile(activity, mobileCountryCode, encryptMobile, customToken, "", verifyCode, object : UserApiActionCallback() {
            override fun onSuccess() {
                ToastUtil.showToastShort(activity, StringUtil.documentReplace(activity.getStringById(R.string.sdk_uc_bind_email_suc), mobileNo))
                mobileBindLiveData.postValue(true)
            }

            override fun onStart() {
                mobileOperationResultLiveData.value = 1
            }

            override fun onComplete() {
                mobileOperationResultLiveData.value = 3
            }
        })
    }

    internal fun registerWithMobile(
        activity: Activity,
        mobileCountryCode: String?,
        mobileNo: String?,
        customToken: String?,
        password: String?,
        verifyCode: String?
    ) {
        // Unlike bindWithMobile, the password here is nullable and is handed to checkPasswordNew
        // as is.
        if (!CheckUtil.checkPasswordNew(activity, password)) {
            return
        }
        val encryptMobile = encrypt(mobileNo)
        mobileManager?.registerWithMobile(activity, mobileCountryCode, encryptMobile, customToken, password, verifyCode, object : UserApiActionCallback() {
            override fun onSuccess() {
                ToastUtil.showToastShort(activity, R.string.sdk_registration_completed_message)
                // Registration success is reported as 2 on the shared progress channel rather than
                // on mobileBindLiveData.
                mobileOperationResultLiveData.value = 2
            }

            override fun onStart() {
                mobileOperationResultLiveData.value = 1
            }

            override fun onComplete() {
                mobileOperationResultLiveData.value = 3
            }
        })
    }

    /**
     * needEncryptMobile is passed to checkLoginForMobile as well as deciding encryption, so the
     * same flag shapes both validation and what is sent.
     */
    internal fun login(activity: Activity, needEncryptMobile: Boolean, mobileCountryCode: String?, mobileNo: String?, password: String?) {
        if (!CheckUtil.checkLoginForMobile(activity, mobileNo, password, needEncryptMobile)) {
            return
        }
        var mobile = mobileNo
        // When the flag is false, mobileNo is sent exactly as supplied, with no encryption by this
        // method.
        if (needEncryptMobile) {
            mobile = encrypt(mobileNo)
        }
        mobileManager?.loginWithMobile(activity, mobileCountryCode, mobile, password, object :
            UserApiActionCallback() {

            override fun onStart() {
                super.onStart()
                loginResultLiveData.value = 1
            }

            override fun onSuccess() {
                super.onSuccess()
                loginResultLiveData.value = 2
                // The autofill toggle is built from needEncryptMobile, so the flag that decided
                // encryption also reaches the autofill prompt.
                saveAutofillDialogToggleLiveData.value = SaveAutofillDialogToggle(needEncryptMobile)
            }

            // Unlike onStart and onSuccess above, this override does not call super.
            override fun onComplete() {
                loginResultLiveData.value = 3
            }
        })
    }

    internal fun sendVerifyCodeForRegister(activity: Activity, mobileNo: String?,
                                            mobileCountryCode: String?,
                                            customToken: String?,
                                            pid: String?, regex: String?) {
        if (!CheckUtil.checkMobile(activity, mobileNo, mobileCountryCode, customToken, regex)) {
            return
        }
        val encryptMobile = encrypt(mobileNo)
        // The scene literal here is the same one checkVerifyCodeForReg passes, which pairs the
        // register send with the register check.
        mobileManager?.sendVerifyCodeToMobileV5(activity,
            encryptMobile,
            mobileCountryCode,
            customToken,
            pid,
            StringFog.decrypt("EQIQHAUBBlk9ExYC"),
            object : UserApiActionCallback() {


                override fun onSuccess() {
                    super.onSuccess()
                    mobileSendVerifyCodeLiveData.value = 2
                }

                override fun onServerError(rtnCode: String, rtnMessage: String): Boolean {
                    // Only this server code is handled here: it becomes 5, and returning true
                    // keeps the base handler from seeing it; any other code goes to super, whose
                    // result is returned unchanged.
                    if (TextUtils.equals(StringFog.decrypt("IzYwJjsrJ349NzA6NSwsMDooIGgs"), rtnCode)) {
                        mobileSendVerifyCodeLiveData.value = 5
                        return true
                    }
                    return super.onServerError(rtnCode, rtnMessage)
                }

            })
    }

    internal fun sendVerifyCodeForBind(activity: Activity, mobileNo: String?,
                                            mobileCountryCode: String?,
                                            customToken: String?,
                                            pid: String?, regex: String?) {
        if (!CheckUtil.checkMobile(activity, mobileNo, mobileCountryCode, customToken, regex)) {
            return
        }
        val encryptMobile = encrypt(mobileNo)
        // The scene literal matches the one in checkVerifyCodeForBind, pairing the bind send with
        // the bind check.
        mobileManager?.sendVerifyCodeToMobileV5(activity,
            encryptMobile,
            mobileCountryCode,
            customToken,
            pid,
            StringFog.decrypt("EQIQHAUBBlk9AxoLBQ=="),
            object : UserApiActionCallback() {


                override fun onSuccess() {
                    super.onSuccess()
                    mobileSendVerifyCodeLiveData.value = 2
                }

                override fun onServerError(rtnCode: String, rtnMessage: String): Boolean {
                    if (TextUtils.equals(StringFog.decrypt("IzYwJjsrJ349NzA6NSwsMDooIGgs"), rtnCode)) {
                        mobileSendVerifyCodeLiveData.value = 5
                        return true
                    }
                    return super.onServerError(rtnCode, rtnMessage)
                }

            })
    }

    internal fun sendVerifyCodeForReset(activity: Activity, needEncryptMobile: Boolean, mobileNo: String?,
                                             mobileCountryCode: String?,
                                             customToken: String?,
                                             pid: String?, regex: String?) {
        // Validation is skipped entirely when needEncryptMobile is false, so a number passed in
        // that mode reaches the server neither checked nor encrypted here.
        if (needEncryptMobile && !CheckUtil.checkMobile(activity, mobileNo, mobileCountryCode, customToken, regex)) {
            return
        }
        var mobile = mobileNo
        if (needEncryptMobile) {
            mobile = encrypt(mobileNo)
        }
        // Its scene literal matches checkVerifyCodeForReset, and only this send flow reports
        // onStart and onFailed on mobileSendVerifyCodeLiveData.
        mobileManager?.sendVerifyCodeToMobileV5(activity,
            mobile,
            mobileCountryCode,
            customToken,
            pid,
            StringFog.decrypt("EwYQCgExBFoG"),
            object : UserApiActionCallback() {

                override fun onStart() {
                    super.onStart()
                    mobileSendVerifyCodeLiveData.value = 1
                }

                override fun onSuccess() {
                    super.onSuccess()
                    mobileSendVerifyCodeLiveData.value = 2
                }

                override fun onServerError(rtnCode: String, rtnMessage: String): Boolean {
                    // Two server codes are mapped: the reset-only code to 7 and the code shared
                    // with the other send methods to 5; both return true so the base handler never
                    // sees them, and anything else falls through to super.
                    if (TextUtils.equals(StringFog.decrypt("IzYwJjsrJ349MTI2MjMsPSExOWIgKD8gPi0sOyorLGQxNSA="), rtnCode)) {
                        mobileSendVerifyCodeLiveData.value = 7
                        return true
                    } else if (TextUtils.equals(StringFog.decrypt("IzYwJjsrJ349NzA6NSwsMDooIGgs"), rtnCode)) {
                        mobileSendVerifyCodeLiveData.value = 5
                        return true
                    }

                    return super.onServerError(rtnCode, rtnMessage)
                }

                // super.onFailed runs first, then 4 is written, which only this send flow emits.
                override fun onFailed() {
                    super.onFailed()
                    mobileSendVerifyCodeLiveData.value = 4
                }
            })
    }

    internal fun resetMobilePassword(
        activity: Activity?,
        needEncryptMobile: Boolean,
        mobileNo: String?,
        encryptMobile: String?,
        mobileCountryCode: String?,
        verifyCode: String?,
        customToken: String?,
        regex: String?,
        password: String?,
        passwordConfirm: String?
    ) {
        // When needEncryptMobile is false, the caller's encryptMobile is sent and mobileNo is
        // neither encrypted nor validated, yet mobileNo is still reported as userName on success.
        var mobile = encryptMobile
        if (needEncryptMobile) {
            // Encryption runs before the number is validated, so on a failed check the encrypted
            // value is simply discarded.
            mobile = encrypt(mobileNo)
            if (!CheckUtil.checkMobile(activity, mobileNo, mobileCountryCode, customToken, regex)) {
                return
            }
        }
        // Password, confirmation and verification code are validated together in one call; any
        // failure stops the request before the manager is reached.
        if (!CheckUtil.checkVerifyCodeNew(activity, password, passwordConfirm, verifyCode)) {
            return
        }
        mobileManager?.resetMobilePassword(
            activity,
            mobile,
            mobileCountryCode,
            verifyCode,
            password,
            customToken,
            object : UserApiActionCallback() {
                override fun onStart() {
                    super.onStart()
                    // Each callback builds a fresh result with one named flag set and relies on
                    // the constructor defaults for the rest, so observers see separate start,
                    // complete and success objects.
                    resetPasswordLiveData.value = PassportResetPasswordResult(isStart = true)
                }

                override fun onComplete() {
                    super.onComplete()
                    resetPasswordLiveData.value = PassportResetPasswordResult(isCompleted = true)
                }

                override fun onSuccess() {
                    super.onSuccess()
                    // userName carries the plain mobileNo, which can be null when the caller
                    // supplied only encryptMobile.
                    resetPasswordLiveData.value = PassportResetPasswordResult(
                        isSuccess = true,
                        userName = mobileNo
                    )
                }
            })
    }

    /**
     * The bind variant validates the number and then the code, and encrypts only after both checks
     * pass.
     */
    internal fun checkVerifyCodeForBind(activity: Activity?, mobileNo: String?,
                                      mobileCountryCode: String?,
                                      customToken: String?, verifyCode: String?, regex: String?) {
        if (!CheckUtil.checkMobile(activity, mobileNo, mobileCountryCode, customToken, regex)) {
            return
        }
        if (!CheckUtil.checkVerifyCode(activity, verifyCode)) {
            return
        }
        val encryptMobile = encrypt(mobileNo)
        mobileManager?.checkVerifyCode(activity, encryptMobile, mobileCountryCode, verifyCode, customToken, StringFog.decrypt("EQIQHAUBBlk9AxoLBQ=="), object : UserApiActionCallback() {
            override fun onStart() {
                vcodeVerifyLiveData.value = 1
            }

            override fun onSuccess() {
                vcodeVerifyLiveData.value = 2
            }

            override fun onComplete() {
                vcodeVerifyLiveData.value = 3
            }

            // This is the only check variant that reports failure; the register and reset variants
            // never write 4.
            override fun onFailed() {
                vcodeVerifyLiveData.value = 4
            }
        })
    }

    internal fun checkVerifyCodeForReg(activity: Activity?, mobileNo: String?,
                                        mobileCountryCode: String?,
                                        customToken: String?, verifyCode: String?, regex: String?) {
        if (!CheckUtil.checkMobile(activity, mobileNo, mobileCountryCode, customToken, regex)) {
            return
        }
        if (!CheckUtil.checkVerifyCode(activity, verifyCode)) {
            return
        }
        val encryptMobile = encrypt(mobileNo)
        // The scene literal matches sendVerifyCodeForRegister, so a code sent for registration is
        // checked under the same scene.
        mobileManager?.checkVerifyCode(activity, encryptMobile, mobileCountryCode, verifyCode, customToken, StringFog.decrypt("EQIQHAUBBlk9ExYC"), object : UserApiActionCallback() {
            override fun onStart() {
                vcodeVerifyLiveData.value = 1
            }

            override fun onSuccess() {
                vcodeVerifyLiveData.value = 2
            }

            override fun onComplete() {
                vcodeVerifyLiveData.value = 3
            }
        })
    }

    internal fun checkVerifyCodeForReset(activity: Activity?, needEncryptMobile: Boolean, mobileNo: String?,
                                               mobileCountryCode: String?,
                                               customToken: String?, verifyCode: String?, regex: String?) {
        if (needEncryptMobile && !CheckUtil.checkMobile(activity, mobileNo, mobileCountryCode, customToken, regex)) {
            return
        }
        // Here the number is encrypted before the code is validated, the reverse of the bind and
        // register variants; a failed code check discards the encrypted value.
        var mobile = mobileNo
        if (needEncryptMobile) {
            mobile = encrypt(mobileNo)
        }
        if (!CheckUtil.checkVerifyCode(activity, verifyCode)) {
            return
        }
        // The scene literal matches sendVerifyCodeForReset, and when needEncryptMobile is false
        // the number is sent unvalidated and unencrypted.
        mobileManager?.checkVerifyCode(activity, mobile, mobileCountryCode, verifyCode, customToken, StringFog.decrypt("EwYQCgExBFoG"), object : UserApiActionCallback() {
            override fun onStart() {
                vcodeVerifyLiveData.value = 1
            }

            override fun onSuccess() {
                vcodeVerifyLiveData.value = 2
            }

            override fun onComplete() {
                vcodeVerifyLiveData.value = 3
            }
        })
    }

    // Falls back to the unencrypted value if encryption fails.
    private fun encrypt(str: String?): String? {
        // Catching Throwable also intercepts Errors thrown by the extension, and the full stack
        // trace is logged through LogUtil.e before the input is returned.
        return try {
            str.encryptUtil()
        } catch (e: Throwable) {
            LogUtil.e(Log.getStackTraceString(e))
            str
        }
    }

    private fun reportKafka(params: Map<String, Any>) {}
}
