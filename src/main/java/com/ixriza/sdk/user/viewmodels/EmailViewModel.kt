package com.ixriza.sdk.user.viewmodels

import android.app.Activity
import android.text.TextUtils
import com.ixriza.sdk.component.util.StringUtil
import com.ixriza.sdk.component.util.ToastUtil
import com.ixriza.sdk.user.base.CheckIdentifyIdCallback
import com.ixriza.sdk.user.base.EmailApiManager
import com.ixriza.sdk.user.base.LoginManager
import com.ixriza.sdk.user.base.R
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.UserApiActionCallback
import com.ixriza.sdk.user.base.model.EmailModifyPasswordResult
import com.ixriza.sdk.user.base.model.IdentifyIdCheckResult
import com.ixriza.sdk.user.base.model.PassportResetPasswordResult
import com.ixriza.sdk.user.base.model.SaveAutofillDialogToggle
import com.ixriza.sdk.user.base.util.CheckUtil
import com.ixriza.sdk.user.base.util.NoStickyLiveData
import com.ixriza.sdk.user.base.util.getStringById

open class EmailViewModel : BaseUCViewModel() {
    internal val emailCheckLiveData: NoStickyLiveData<IdentifyIdCheckResult> by lazy { NoStickyLiveData<IdentifyIdCheckResult>() }

    internal val emailBindLiveData: NoStickyLiveData<Boolean> by lazy { NoStickyLiveData<Boolean>() }

    internal val emailVerifyLiveData: NoStickyLiveData<Boolean> by lazy { NoStickyLiveData<Boolean>() }

    internal val syncAccountInfoLiveData: NoStickyLiveData<Boolean> by lazy { NoStickyLiveData<Boolean>() }

    internal val emailSendVerifyCodeLiveData: NoStickyLiveData<Int> by lazy { NoStickyLiveData<Int>() }

    internal val emailOperationResultLiveData: NoStickyLiveData<Int> by lazy { NoStickyLiveData<Int>() }

    internal val emailModifyPasswordLiveData: NoStickyLiveData<EmailModifyPasswordResult> by lazy { NoStickyLiveData<EmailModifyPasswordResult>() }

    private val emailManager: EmailApiManager? by lazy {
        EmailApiManager.getInstance()
    }

    internal open fun checkEmail(activity: Activity, email: String?) {
        if (CheckUtil.checkEmail(activity, email)) {
            emailManager?.checkIdentifyId(activity, email,
                object : CheckIdentifyIdCallback() {
                    override fun onSuccess(passportcreated: Boolean, projectExisted: Boolean, validflag: Boolean, bindflag: Boolean) {
                        emailCheckLiveData.setValue(
                            IdentifyIdCheckResult(passportcreated, projectExisted, validflag, bindflag))
                    }

                    override fun onStart() {
                        emailOperationResultLiveData.setValue(1)
                    }

                    override fun onComplete() {
                        emailOperationResultLiveData.setValue(3)
                    }
                })
        }
    }

    internal open fun bindWithEmail(activity: Activity, email: String?, pwd: String, code: String?, oldRegexPwd: Boolean) {
        if (oldRegexPwd) {
            if (CheckUtil.checkPasswordLength(activity, pwd)) {
                bindWithEmailNotVerifyPwd(activity, email, pwd, code)
            }
        } else {
            if (CheckUtil.checkPasswordNew(activity, pwd)) {
                bindWithEmailNotVerifyPwd(activity, email, pwd, code)
            }
        }
    }

    internal open fun bindWithEmailNotVerifyPwd(activity: Activity, email: String?, pwd: String, code: String?) {
        if (CheckUtil.checkEmail(activity, email)) {
            emailManager?.bindWithEmail(activity, email, pwd, code, object : UserApiActionCallback() {
                override fun onSuccess() {
                    ToastUtil.showToastShort(activity, StringUtil.documentReplace(
                        getStringById(activity, R.string.sdk_uc_bind_email_suc), email))
                    emailBindLiveData.postValue(true)
                }

                override fun onStart() {
                    super.onStart()
                    emailOperationResultLiveData.setValue(1)
                }

                override fun onComplete() {
                    emailOperationResultLiveData.value = 3
                }
            })
        }
    }

    internal open fun registerWithEmail(activity: Activity, email: String?, pwd: String?, code: String?) {
        if (CheckUtil.checkEmail(activity, email) && CheckUtil.checkPasswordNew(activity, pwd)) {
            emailManager?.registerWithEmail(activity, email, pwd, code, object : UserApiActionCallback() {
                override fun onSuccess() {
                    ToastUtil.showToastShort(activity, R.string.sdk_registration_completed_message)
                    emailOperationResultLiveData.setValue(2)
                }

                override fun onStart() {
                    super.onStart()
                    emailOperationResultLiveData.setValue(1)
                }

                override fun onComplete() {
                    emailOperationResultLiveData.setValue(3)
                }
            })
        }
    }

    internal open fun sendVerifyCodeForReg(activity: Activity, email: String?) {
        emailManager?.sendVerifyCodeToEmailV5(activity, email, StringFog.decrypt("EQIQHAUBBlk9FAAAEzwRChI="),
            object : UserApiActionCallback() {
                override fun onSuccess() {
                    super.onSuccess()
                    emailSendVerifyCodeLiveData.postValue(2)
                }

                override fun onServerError(rtnCode: String?, rtnMessage: String?): Boolean {
                    if (TextUtils.equals(StringFog.decrypt("IzYwJjsrJ349NzA6NSwsMDooIGgs"), rtnCode)) {
                        emailSendVerifyCodeLiveData.postValue(5)
                        return true
                    }
                    return super.onServerError(rtnCode, rtnMessage)
                }
            })
    }

    internal open fun sendVerifyCodeForBind(activity: Activity, email: String?) {
        emailManager?.sendVerifyCodeToEmailV5(activity, email, StringFog.decrypt("EQIQHAUBBlk9FAAAEzwBBhsK"),
            object : UserApiActionCallback() {
                override fun onSuccess() {
                    super.onSuccess()
                    emailSendVerifyCodeLiveData.postValue(2)
                }

                override fun onServerError(rtnCode: String?, rtnMessage: String?): Boolean {
                    if (TextUtils.equals(StringFog.decrypt("IzYwJjsrJ349NzA6NSwsMDooIGgs"), rtnCode)) {
                        emailSendVerifyCodeLiveData.postValue(5)
                        return true
                    }
                    return super.onServerError(rtnCode, rtnMessage)
                }
            })
    }

    internal open fun sendVerifyCodeForReset(activity: Activity, email: String?) {
        if (CheckUtil.checkEmail(activity, email)) {
            emailManager?.sendVerifyCodeToEmailV5(activity, email, StringFog.decrypt("EwYQCgExBFoG"),
                object : UserApiActionCallback() {
                    override fun onSuccess() {
                        super.onSuccess()
                        emailSendVerifyCodeLiveData.setValue(2)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        emailSendVerifyCodeLiveData.setValue(3)
                    }

                    override fun onStart() {
                        super.onStart()
                        emailSendVerifyCodeLiveData.setValue(1)
                    }

                    override fun onServerError(rtnCode: String?, rtnMessage: String?): Boolean {
                        when {
                            TextUtils.equals(StringFog.decrypt("JC4iJjkxM2g2NzA6NC01KicnMnQ="), rtnCode) -> {
                                emailSendVerifyCodeLiveData.setValue(6)
                                return true
                            }
                            TextUtils.equals(StringFog.decrypt("IzYwJjsrJ349NzA6NSwsMDooIGgs"), rtnCode) -> {
                                emailSendVerifyCodeLiveData.setValue(5)
                                return true
                            }
                            else -> return super.onServerError(rtnCode, rtnMessage)
                        }
                    }

                    override fun onFailed() {
                        super.onFailed()
                        emailSendVerifyCodeLiveData.value = 4
                    }
                })
        }
    }

    internal open fun verifyEmail(activity: Activity, email: String?) {
        if (CheckUtil.checkEmail(activity, email)) {
            emailManager?.verifyEmail(activity, email, object : UserApiActionCallback() {
                override fun onSuccess() {
                    emailOperationResultLiveData.value = 2
                }

                override fun onStart() {
                    super.onStart()
                    emailOperationResultLiveData.setValue(1)
                }

                override fun onComplete() {
                    emailOperationResultLiveData.setValue(3)
                }
            })
        }
    }

    internal open fun modifyEmailPassword(activity: Activity?, oldPassword: String?, newPassword: String?,
            reNewPassword: String?) {
        if (CheckUtil.checkModifyPassword(activity, oldPassword, newPassword, reNewPassword)) {
            emailManager?.modifyPassword(activity, oldPassword, newPassword, object : UserApiActionCallback() {
                override fun onSuccess() {
                    super.onSuccess()
                    emailModifyPasswordLiveData.value = EmailModifyPasswordResult(isSuccess = true)
                }

                override fun onComplete() {
                    super.onComplete()
                    emailModifyPasswordLiveData.value = EmailModifyPasswordResult(isCompleted = true)
                }

                override fun onStart() {
                    super.onStart()
                    emailModifyPasswordLiveData.value = EmailModifyPasswordResult(isStart = true)
                }
            })
        }
    }

    internal open fun resetEmailPassword(activity: Activity?, email: String?, verifyCode: String?,
            newPassword: String?) {
        if (CheckUtil.checkVerifyCodeNew(activity, newPassword, newPassword, verifyCode)) {
            emailManager?.resetEmailPassword(activity, email, verifyCode, newPassword,
                object : UserApiActionCallback() {
                    override fun onSuccess() {
                        super.onSuccess()
                        resetPasswordLiveData.value = PassportResetPasswordResult(isSuccess = true, userName = email)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        resetPasswordLiveData.value = PassportResetPasswordResult(isCompleted = true)
                    }

                    override fun onStart() {
                        super.onStart()
                        resetPasswordLiveData.value = PassportResetPasswordResult(isStart = true)
                    }
                })
        }
    }

    internal open fun login(activity: Activity, email: String?, password: String?) {
        if (CheckUtil.checkEmail(activity, email) && CheckUtil.checkPasswordForLogin(activity, password)) {
            emailManager?.loginWithEmail(activity, email, password, object : UserApiActionCallback() {
                override fun onSuccess() {
                    super.onSuccess()
                    loginResultLiveData.value = 2
                    saveAutofillDialogToggleLiveData.value = SaveAutofillDialogToggle(true)
                }

                override fun onStart() {
                    super.onStart()
                    loginResultLiveData.value = 1
                }

                override fun onComplete() {
                    loginResultLiveData.value = 3
                }
            })
        }
    }

    internal open fun verifySessionId(activity: Activity?, email: String?, userId: String?, sessionId: String?,
            needToast: Boolean, needReportLogin: Boolean) {
        emailManager?.verifySessionId(activity,
            if (StringUtil.isEmailValid(email))
                StringFog.decrypt("BA4CBhk=")
            else
                StringFog.decrypt("DAwBBhkL"),
            email,
            userId,
            sessionId, needToast, needReportLogin,
            object : UserApiActionCallback() {
                override fun onSuccess() {
                    super.onSuccess()
                    loginResultLiveData.value = 2
                    saveAutofillDialogToggleLiveData.value = SaveAutofillDialogToggle(false)
                    LoginManager.getInstance().handleGameReload()
                }

                override fun onComplete() {
                    super.onComplete()
                    loginResultLiveData.value = 3
                }

                override fun onStart() {
                    super.onStart()
                    loginResultLiveData.value = 1
                }

                override fun onFailed() {
                    super.onFailed()
                    loginResultLiveData.value = 4
                }
            })
    }

    internal open fun removeEmailAutoLoginSession(name: String?) {
        emailManager?.removeAutoLoginSession(name)
    }

    internal open fun getEmailAutoLoginSession(username: String?): String? {
        return emailManager?.getAutoLoginSession(username)
    }
}
