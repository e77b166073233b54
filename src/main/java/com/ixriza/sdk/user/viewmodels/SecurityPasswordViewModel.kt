/*
 * Drives the security password screens: setting, verifying, changing, resetting and closing the
 * password, and requesting the verification code used for reset and close. Each public method
 * first runs a local CheckUtil validation on the user's input. On failure it logs a client-side
 * event through UserEventReportManager, except for reset, which returns silently. On success it
 * hands the request to the SecurityPwdManager singleton with a UserApiActionCallback. The
 * callback's onStart, onComplete and onSuccess hooks publish state objects into one
 * NoStickyLiveData per operation. Set and both close paths also publish a shared switch-changed
 * event.
 */
package com.ixriza.sdk.user.viewmodels

import android.app.Activity
import android.text.TextUtils
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.UserApiActionCallback
import com.ixriza.sdk.user.base.UserEventReportManager
import com.ixriza.sdk.user.base.model.SecurityClosePasswordByEmailResult
import com.ixriza.sdk.user.base.model.SecurityClosePasswordResult
import com.ixriza.sdk.user.base.model.SecurityModifyPasswordResult
import com.ixriza.sdk.user.base.model.SecurityPwdSwitchChangedResult
import com.ixriza.sdk.user.base.model.SecurityResetPasswordResult
import com.ixriza.sdk.user.base.model.SecuritySetPasswordResult
import com.ixriza.sdk.user.base.model.SecurityVerifyPasswordResult
import com.ixriza.sdk.user.base.securitypwd.SecurityPwdManager
import com.ixriza.sdk.user.base.util.CheckUtil
import com.ixriza.sdk.user.base.util.NoStickyLiveData

class SecurityPasswordViewModel : BaseUCViewModel() {
    /**
     * Fetched on first use. Because of the safe calls below, a null instance means a request is
     * skipped with no callback and nothing is published.
     */
    private val securityManager: SecurityPwdManager? by lazy { SecurityPwdManager.getInstance() }

    /**
     * Each result type takes positional booleans. In this class onStart sets the first, onComplete
     * the second and onSuccess the third; the verify result has a fourth flag and a source string.
     */
    internal val securityVerifyPwdLiveData: NoStickyLiveData<SecurityVerifyPasswordResult> by lazy { NoStickyLiveData<SecurityVerifyPasswordResult>() }
    internal val securitySetPwdLiveData: NoStickyLiveData<SecuritySetPasswordResult> by lazy { NoStickyLiveData<SecuritySetPasswordResult>() }
    internal val securityModifyPwdLiveData: NoStickyLiveData<SecurityModifyPasswordResult> by lazy { NoStickyLiveData<SecurityModifyPasswordResult>() }
    internal val securityClosePwdLiveData: NoStickyLiveData<SecurityClosePasswordResult> by lazy { NoStickyLiveData<SecurityClosePasswordResult>() }
    internal val securityClosePwdByPassportLiveData: NoStickyLiveData<SecurityClosePasswordByEmailResult> by lazy { NoStickyLiveData<SecurityClosePasswordByEmailResult>() }
    internal val securityPwdSwitchChangeLiveData: NoStickyLiveData<SecurityPwdSwitchChangedResult> by lazy { NoStickyLiveData<SecurityPwdSwitchChangedResult>() }
    /**
     * Carries plain status numbers rather than a result object: 2 after a successful send, 5 for
     * the one server code singled out in getSafePassVc.
     */
    internal val verifyCodeSendLiveData: NoStickyLiveData<Int> by lazy { NoStickyLiveData<Int>() }
    internal val securityPwdResetLiveData: NoStickyLiveData<SecurityResetPasswordResult> by lazy { NoStickyLiveData<SecurityResetPasswordResult>() }

    /**
     * fragmentSource is copied into every published result, so an observer can tell which screen
     * asked for the check.
     */
    internal fun verifySecurityPwd(
        activity: Activity?,
        securityPwd: String?,
        fragmentSource: String?
    ) {
        // A check result of 1 means the input passed the local validation
        val checkInputCode = CheckUtil.checkVerifySecurityPassword(activity, securityPwd)
        // Any code other than 1 stops here after logging client reason 1. Nothing is published, so
        // observers never see a start state for rejected input.
        if (checkInputCode != 1) {
            UserEventReportManager.getInstance().logSecurityCodeVerifyByClient(1)
            return
        }
        securityManager?.verifySecurityPwd(activity, securityPwd, object : UserApiActionCallback() {
            override fun onSuccess() {
                super.onSuccess()
                // Success publishes two values back to back: first with the third flag set, then
                // with the fourth set.
                securityVerifyPwdLiveData.value = SecurityVerifyPasswordResult(
                    false,
                    false,
                    true,
                    false,
                    fragmentSource
                )
                securityVerifyPwdLiveData.value = SecurityVerifyPasswordResult(
                    false,
                    false,
                    false,
                    true,
                    fragmentSource
                )
            }
            // Unlike onSuccess, these two hooks each publish a single value, with the second and
            // first flags set respectively.
            override fun onComplete() {
                super.onComplete()
                securityVerifyPwdLiveData.value = SecurityVerifyPasswordResult(
                    false,
                    true,
                    false,
                    false,
                    fragmentSource
                )
            }
            override fun onStart() {
                super.onStart()
                securityVerifyPwdLiveData.value = SecurityVerifyPasswordResult(
                    true,
                    false,
                    false,
                    false,
                    fragmentSource
                )
            }
        })
    }

    /**
     * The repeat entry is only passed to the local check; the manager receives just securityPwd.
     */
    internal fun setSecurityPwd(
        activity: Activity?,
        securityPwd: String?,
        securityPwdRepeat: String?
    ) {
        val checkInputCode = CheckUtil.checkSetSecurityPasswordNew(
            activity,
            securityPwd,
            securityPwdRepeat
        )
        // The check returns 1 to proceed, while -1 and -2 map to client log reasons 1 and 2. Any
        // other code falls through every branch with no log and no request.
        if (checkInputCode == 1) {
            securityManager?.setSecurityPwd(
                activity,
                securityPwd,
                object : UserApiActionCallback() {
                    override fun onSuccess() {
                        super.onSuccess()
                        securitySetPwdLiveData.value =
                            SecuritySetPasswordResult(false, false, true,)
                        // Setting a password also fires the shared switch event with true, so
                        // screens observing the switch can refresh independently of the set
                        // result.
                        securityPwdSwitchChangeLiveData.value =
                            SecurityPwdSwitchChangedResult(true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        securitySetPwdLiveData.value =
                            SecuritySetPasswordResult(false, true, false)
                    }

                    override fun onStart() {
                        super.onStart()
                        securitySetPwdLiveData.value =
                            SecuritySetPasswordResult(true, false, false)
                    }
                },
            )
        } else if (checkInputCode == -1) {
            UserEventReportManager.getInstance().logSecurityCodeSetByClient(1)
        } else if (checkInputCode == -2) {
            UserEventReportManager.getInstance().logSecurityCodeSetByClient(2)
        }
    }

    /**
     * Follows the same pattern as verify: a single validation code, where anything but 1 logs
     * reason 1 and returns before the manager is called.
     */
    internal fun closeSecurityPwd(
        activity: Activity?,
        securityPwd: String?
    ) {
        val checkInputCode = CheckUtil.checkCloseVerifySecurityPassword(activity, securityPwd)
        if (checkInputCode != 1) {
            UserEventReportManager.getInstance().logSecurityCodeCloseByClient(1)
            return
        }
        securityManager?.closeSecurityPwd(activity, securityPwd, object : UserApiActionCallback() {
            override fun onSuccess() {
                super.onSuccess()
                securityClosePwdLiveData.value = SecurityClosePasswordResult(
                    false,
                    false,
                    true
                )
                // As with setSecurityPwd, a successful close fires the switch event with true, not
                // false; observers receive the event itself rather than an on/off state.
                securityPwdSwitchChangeLiveData.value = SecurityPwdSwitchChangedResult(true)
            }
            override fun onComplete() {
                super.onComplete()
                securityClosePwdLiveData.value = SecurityClosePasswordResult(false, true, false)
            }
            override fun onStart() {
                super.onStart()
                securityClosePwdLiveData.value = SecurityClosePasswordResult(
                    true,
                    false,
                    false
                )
            }
        })
    }

    /**
     * Closes the password with a verification code instead of the password itself. Only the code
     * is checked locally; identifyType is passed to the manager unchecked.
     */
    internal fun closeBySafePassVc(
        activity: Activity?,
        identifyType: String,
        verifyCode: String?
    ) {
        val checkInputCode = CheckUtil.checkSecurityPwdVerifyCode(
            activity,
            verifyCode
        )
        // A rejected code logs reason 1 under the by-mail close event and publishes nothing.
        if (checkInputCode != 1) {
            UserEventReportManager.getInstance().logSecurityCodeCloseByMailByClient(1)
            return
        }
        securityManager?.closeBySafePassVc(
            activity,
            identifyType,
            verifyCode,
            object : UserApiActionCallback() {
                override fun onSuccess() {
                    super.onSuccess()
                    securityClosePwdByPassportLiveData.value =
                        SecurityClosePasswordByEmailResult(
                            false,
                            false,
                            true
                        )
                    // Shares the switch event with the other close path and with set, so one
                    // observer covers all three.
                    securityPwdSwitchChangeLiveData.value = SecurityPwdSwitchChangedResult(true)
                }

                override fun onComplete() {
                    super.onComplete()
                    securityClosePwdByPassportLiveData.value =
                        SecurityClosePasswordByEmailResult(false, true, false)
                }

                override fun onStart() {
                    super.onStart()
                    securityClosePwdByPassportLiveData.value =
                        SecurityClosePasswordByEmailResult(true, false, false)
                }
            },
        )
    }

    /**
     * The old password and the repeat entry are validated together. Only the old and new values
     * reach the manager.
     */
    internal fun modifySecurityPwd(
        activity: Activity?,
        oldSecurityPwd: String?,
        newSecurityPwd: String?,
        securityPwdRepeat: String?
    ) {
        val checkInputCode = CheckUtil.checkModifySecurityPassword(
            activity,
            oldSecurityPwd,
            newSecurityPwd,
            securityPwdRepeat
        )
        // Unlike set and close, a successful modify does not publish to the switch event, since
        // the password stays enabled.
        if (checkInputCode == 1) {
            securityManager?.modifySecurityPwd(
                activity,
                oldSecurityPwd,
                newSecurityPwd,
                object : UserApiActionCallback() {
                    override fun onSuccess() {
                        super.onSuccess()
                        securityModifyPwdLiveData.value =
                            SecurityModifyPasswordResult(false, false, true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        securityModifyPwdLiveData.value =
                            SecurityModifyPasswordResult(false, true, false)
                    }

                    override fun onStart() {
                        super.onStart()
                        securityModifyPwdLiveData.value =
                            SecurityModifyPasswordResult(true, false, false)
                    }
                },
            )
        } else if (checkInputCode == -1) {
            // Same -1 and -2 to reason 1 and 2 mapping as setSecurityPwd. Other non-1 codes are
            // dropped silently.
            UserEventReportManager.getInstance().logSecurityCodeModifyByClient(1)
        } else if (checkInputCode == -2) {
            UserEventReportManager.getInstance().logSecurityCodeModifyByClient(2)
        }
    }

    /**
     * No local validation here, and no start or complete state is published. Observers only learn
     * of success (2) or the one special server code (5). The phone fields default to null for
     * callers that identify the user another way.
     */
    internal fun getSafePassVc(
        activity: Activity?,
        identifyType: String,
        optType: String,
        mobile: String? = null,
        areaCode: String? = null,
        regionCode: String? = null
    ) {
        securityManager?.getSafePassVc(
            activity,
            identifyType,
            optType,
            mobile,
            areaCode,
            regionCode,
            object : UserApiActionCallback() {
                override fun onSuccess() {
                    super.onSuccess()
                    verifyCodeSendLiveData.value = 2
                }
                // Overrides server-error handling so that one specific return code turns into a
                // value on verifyCodeSendLiveData instead of going down the default path.
                override fun onServerError(
                    rtnCode: String?,
                    rtnMessage: String?
                ): Boolean {
                    if (TextUtils.equals(
                            StringFog.decrypt("IzYwJjsrJ349NzA6NSwsMDooIGgs"),
                            rtnCode
                        )
                    ) {
                        // Returning true after publishing 5 marks this error as handled here.
                        verifyCodeSendLiveData.value = 5
                        return true
                    }
                    // Every other return code, including a null rtnCode, goes to the base
                    // callback's handling and publishes nothing.
                    return super.onServerError(rtnCode, rtnMessage)
                }
            },
        )
    }

    /**
     * Reset needs both a new password and the verification code sent by getSafePassVc.
     * identifyType is forwarded unchecked.
     */
    internal fun resetSecurityPwd(
        activity: Activity?,
        identifyType: String,
        newSecurityPwd: String?,
        verifyCode: String?
    ) {
        // Because of short-circuit evaluation, the code is only checked once the new password
        // passes. An invalid password therefore never triggers the code check.
        val codeCheck =
            CheckUtil.checkResetSecurityPassword(activity, newSecurityPwd) == 1 && CheckUtil.checkSecurityPwdVerifyCode(
                activity,
                verifyCode
            ) == 1
        // When either check fails, nothing is logged and nothing is published, unlike the other
        // write operations.
        if (codeCheck) {
            securityManager?.resetSecurityPwd(
                activity,
                identifyType,
                newSecurityPwd,
                verifyCode,
                object : UserApiActionCallback() {
                    // A successful reset publishes only to its own stream and does not touch the
                    // switch event.
                    override fun onSuccess() {
                        super.onSuccess()
                        securityPwdResetLiveData.value =
                            SecurityResetPasswordResult(false, false, true)
                    }

                    override fun onComplete() {
                        super.onComplete()
                        securityPwdResetLiveData.value =
                            SecurityResetPasswordResult(false, true, false)
                    }

                    override fun onStart() {
                        super.onStart()
                        securityPwdResetLiveData.value =
                            SecurityResetPasswordResult(true, false, false)
                    }
                },
            )
        }
    }
}
