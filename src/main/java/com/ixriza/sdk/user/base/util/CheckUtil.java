/*
 * Validates what a user types on sign-in, sign-up, password-change and security-code screens. Each
 * public check runs its tests in a fixed order and stops at the first failure. That failure shows
 * one short toast from the string resources and returns false, or -1 for the int-returning
 * security-code checks, so only the first problem is ever shown. The predicates near the end
 * (length, space, digit and pattern tests, and phone validation) show no toast themselves and are
 * reused by the higher checks. The only shared state is a phone-number helper that is created on
 * first use and kept in a static field.
 */
package com.ixriza.sdk.user.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixriza.sdk.component.util.LogUtil;
import com.ixriza.sdk.component.util.StringUtil;
import com.ixriza.sdk.component.util.ToastUtil;
import com.ixriza.sdk.user.base.R;
import com.ixriza.sdk.user.base.StringFog;
import com.ixriza.sdk.user.base.UserEventReportManager;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static. The Context each check takes is used to show toasts and, on the
 * phone-library path, to build the number helper.
 */
public class CheckUtil {
  /**
   * Result codes of the int-returning security-code checks. Those checks also return the literal
   * -1 for blank or out-of-range input, which equals RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE, so
   * callers can compare against the constant.
   */
  public static final int RESULT_CHECK_SECURITY_PWD_SUCCESS = 1;
  public static final int RESULT_CHECK_SECURITY_PWD_OUT_OF_RANGE = -1;
  /**
   * Returned only when both entries pass the blank and range tests but differ, so a caller can
   * tell a mismatch apart from bad input.
   */
  public static final int RESULT_CHECK_SECURITY_PWD_NOT_MATCH = -2;
  public static final int RESULT_CHECK_SECURITY_PWD_VERIFICATION_CODE_INVALID = -3;

  /**
   * Built by isMobileValid the first time it takes the library path and reused by every later
   * call, since creating it needs a Context.
   */
  private static PhoneNumberUtil numberUtil;

  /**
   * 邮箱校验
   * params email
   * return
   */
  public static boolean checkEmail(Context context, String email) {
    // Blank is tested first so the later length() call never sees null; TextUtils.isEmpty treats
    // both null and an empty string as empty.
    if (TextUtils.isEmpty(email)) {
      ToastUtil.showToastShort(context, R.string.sdk_email_cannot_be_blank_message);
      return false;
    }
    // Length is checked before format: a 49-character address reaches the format test, while a
    // 50-character one is rejected here.
    if (email.length() >= 50) {
      ToastUtil.showToastShort(context, R.string.sdk_email_out_of_range_message);
      return false;
    }
    if (!StringUtil.isEmailValid(email)) {
      ToastUtil.showToastShort(context, R.string.sdk_email_format_invalid_message);
      return false;
    }
    return true;
  }

  /**
   * 手机号校验
   * params mobile
   * params phonePrefix
   * params countryId
   * params phonePattern
   * return
   */
  public static boolean checkMobile(Context context, String mobile, String phonePrefix, String countryId, String phonePattern) {
    // Blank input gets its own message; every failure inside isMobileValid, whichever path it
    // takes, shares the single format-invalid toast below.
    if (TextUtils.isEmpty(mobile)) {
      ToastUtil.showToastShort(context, R.string.sdk_mobile_cannot_be_blank_message);
      return false;
    }
    if (!isMobileValid(context, mobile, phonePrefix, countryId, phonePattern)) {
      ToastUtil.showToastShort(context, R.string.sdk_mobile_format_invalid_message);
      return false;
    }
    return true;
  }

  /**
   * 手机登录校验
   * params account
   * params password
   * return
   */
  public static boolean checkLoginForMobile(Context context, String account, String password, boolean mobileIsNumber) {
    // Login accepts any non-blank account unless mobileIsNumber is set; no country or pattern
    // validation is done here, unlike checkMobile.
    if (TextUtils.isEmpty(account)) {
      ToastUtil.showToastShort(context, R.string.sdk_mobile_cannot_be_blank_message);
      return false;
    }

    // With mobileIsNumber false, a non-blank account goes straight on to the password check.
    if (mobileIsNumber) {
      if (!isNumber(account)) {
        ToastUtil.showToastShort(context, R.string.sdk_mobile_format_invalid_message);
        return false;
      }
    }
    // Applies the 6-24 length rule through checkPasswordForLogin, which shows its own toast, so
    // this method adds none.
    if (!checkPasswordForLogin(context, password)) {
      return false;
    }

    return true;
  }

  /**
   * 邮箱登录校验
   * params email
   * params password
   * return
   */
  public static boolean checkLoginForEmail(Context context, String email, String password) {
    // Same three email steps as checkEmail, followed by the 6-24 login length rule for the
    // password.
    if (TextUtils.isEmpty(email)) {
      ToastUtil.showToastShort(context, R.string.sdk_email_cannot_be_blank_message);
      return false;
    }
    if (email.length() >= 50) {
      ToastUtil.showToastShort(context, R.string.sdk_email_out_of_range_message);
      return false;
    }
    if (!StringUtil.isEmailValid(email)) {
      ToastUtil.showToastShort(context, R.string.sdk_email_format_invalid_message);
      return false;
    }
    if (!checkPasswordForLogin(context, password)) {
      return false;
    }
    return true;
  }

  /**
   * 邮箱登陆
   * params email
   * params password
   * return
   */
  public static boolean checkLogin(Context context, String email, String password) {
    if (TextUtils.isEmpty(email)) {
      ToastUtil.showToastShort(context, R.string.sdk_email_cannot_be_blank_message);
      return false;
    }
    if (email.length() >= 50) {
      ToastUtil.showToastShort(context, R.string.sdk_email_out_of_range_message);
      return false;
    }
    if (!StringUtil.isEmailValid(email)) {
      ToastUtil.showToastShort(context, R.string.sdk_email_format_invalid_message);
      return false;
    }
    // Unlike checkLoginForEmail, the password here is judged by StringUtil.isPasswordValid rather
    // than the 6-24 length rule, so the two email logins can accept different passwords.
    if (TextUtils.isEmpty(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
      return false;
    }
    if (!StringUtil.isPasswordValid(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return false;
    }
    return true;
  }

  /**
   * 邮箱注册 或者 邮箱 + 验证码注册
   * params email
   * params password
   * params rePassword
   * return
   */
  public static boolean checkSignup(Context context, final String email, final String password, final String rePassword) {
    if (TextUtils.isEmpty(email)) {
      ToastUtil.showToastShort(context, R.string.sdk_email_cannot_be_blank_message);
      return false;
    }
    if (email.length() >= 50) {
      ToastUtil.showToastShort(context, R.string.sdk_email_out_of_range_message);
      return false;
    }
    if (!StringUtil.isEmailValid(email)) {
      ToastUtil.showToastShort(context, R.string.sdk_email_format_invalid_message);
      return false;
    }
    // Both fields are tested for blank before either is range-tested, so an empty confirmation is
    // reported even when the first password is also out of range.
    if (TextUtils.isEmpty(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
      return false;
    }
    if (TextUtils.isEmpty(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
      return false;
    }
    if (!StringUtil.isPasswordValid(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return false;
    }
    if (!StringUtil.isPasswordValid(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return false;
    }
    // Equality is tested last and is case-sensitive, so a mismatch message appears only after both
    // entries pass the range test.
    if (!password.equals(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
      return false;
    }
    return true;
  }

  /**
   * 密码校验
   * params password
   * return
   */
  public static boolean checkPassword(Context context, final String password) {
    if (TextUtils.isEmpty(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
      return false;
    }
    // Range is judged by StringUtil.isPasswordValid, not by isPasswordValidLength, so its limits
    // may differ from the 6-24 login rule.
    if (!StringUtil.isPasswordValid(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return false;
    }
    return true;
  }

  /**
   * 登录密码校验，范围是6-24
   *
   * @param context
   * @param password
   * @return 6-24是有效的
   */
  public static boolean checkPasswordForLogin(Context context, String password) {
    if (TextUtils.isEmpty(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
      return false;
    }
    // Shows the _new range message; checkPasswordLength runs the same 6-24 test but shows the
    // older message, so pick whichever text the screen needs.
    if (!isPasswordValidLength(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message_new);
      return false;
    }
    return true;
  }

  /**
   * 长度校验，范围是6-24
   *
   * @param context
   * @param password
   * @return 6-24是有效的
   */
  public static boolean checkPasswordLength(Context context, String password) {
    if (TextUtils.isEmpty(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
      return false;
    }
    if (!isPasswordValidLength(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return false;
    }
    return true;
  }

  /**
   * 新密码规则校验
   *
   * @param context
   * @param password
   * @return
   */
  public static boolean checkPasswordNew(Context context, final String password) {
    if (TextUtils.isEmpty(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
      return false;
    }
    // The space test runs before the pattern test, so a password containing a match for the space
    // rule gets the dedicated message instead of the generic rule message.
    if (containSpace(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_support_space);
      return false;
    }
    // Uses the pattern rule from checkNewPassword in place of any length check.
    if (!checkNewPassword(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message_new);
      return false;
    }
    return true;
  }

  /**
   * 重复输入密码
   * params rePassword
   * return
   */
  public static boolean checkRePassword(Context context, final String rePassword) {
    if (TextUtils.isEmpty(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
      return false;
    }
    // Only the confirmation entry is tested here; comparing it with the first entry is left to
    // isPasswordEquals or the combined checks.
    if (!StringUtil.isPasswordValid(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return false;
    }
    return true;
  }

  /**
   * 校验新密码与确认密码一致
   * params newPassword
   * params rePassword
   * return
   */
  public static boolean isPasswordEquals(Context context, final String newPassword, final String rePassword) {
    if (TextUtils.isEmpty(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
      return false;
    }
    if (TextUtils.isEmpty(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
      return false;
    }
    if (!StringUtil.isPasswordValid(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return false;
    }
    if (!StringUtil.isPasswordValid(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return false;
    }
    // Reached only when both entries are non-blank and in range; the comparison is exact and
    // case-sensitive.
    if (!newPassword.equals(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
      return false;
    }
    return true;
  }

  /**
   * 修改密码；
   * params oldPassword
   * params newPassword
   * params rePassword
   * return
   */
  public static boolean checkPassword(Context context, final String oldPassword, final String newPassword, final String rePassword) {
    if (TextUtils.isEmpty(oldPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_current_password_cannot_be_blank_message);
      return false;
    }
    if (TextUtils.isEmpty(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
      return false;
    }
    if (TextUtils.isEmpty(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
      return false;
    }
    // The old password gets the same range test as the new one and is never compared with it, so
    // reusing the old value passes.
    if (!StringUtil.isPasswordValid(oldPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return false;
    }
    if (!StringUtil.isPasswordValid(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return false;
    }
    if (!StringUtil.isPasswordValid(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return false;
    }
    if (!newPassword.equals(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
      return false;
    }
    return true;
  }

  /**
   * 修改密码(新密码规则，不支持空格)
   *
   * @param context
   * @param oldPassword
   * @param newPassword
   * @param rePassword
   * @return
   */
  public static boolean checkModifyPassword(Context context, final String oldPassword, final String newPassword,
                                            final String rePassword) {
    if (TextUtils.isEmpty(oldPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_current_password_cannot_be_blank_message);
      return false;
    }
    if (TextUtils.isEmpty(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
      return false;
    }
    if (TextUtils.isEmpty(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
      return false;
    }
    // Unlike the four-argument checkPassword, the old password here is only tested for blank; the
    // new entries use the space and pattern rules instead of the range rule.
    if (containSpace(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_support_space);
      return false;
    }
    if (containSpace(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_support_space);
      return false;
    }
    if (!checkNewPassword(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message_new);
      return false;
    }
    // Both entries get the pattern test before they are compared, so a confirmation that breaks
    // the rule shows the rule message rather than the mismatch message.
    if (!checkNewPassword(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message_new);
      return false;
    }
    if (!newPassword.equals(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
      return false;
    }
    return true;
  }

  /**
   * 新密码 + 验证码校验
   * params newPassword
   * params rePassword
   * params vcode
   * return
   */
  public static boolean checkVerifyCode(Context context, final String newPassword, final String rePassword,
                                        final String vcode) {
    if (TextUtils.isEmpty(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
      return false;
    }
    if (TextUtils.isEmpty(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
      return false;
    }
    // All three blank tests run before any format test, and the code format is checked only after
    // the passwords match.
    if (TextUtils.isEmpty(vcode)) {
      ToastUtil.showToastShort(context, R.string.sdk_verification_code_cannot_be_blank_message);
      return false;
    }
    if (!StringUtil.isPasswordValid(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return false;
    }
    if (!StringUtil.isPasswordValid(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return false;
    }
    if (!newPassword.equals(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
      return false;
    }
    if (!StringUtil.isEmailVCodeValid(vcode)) {
      ToastUtil.showToastShort(context, R.string.sdk_verification_code_invalid_message);
      return false;
    }
    return true;
  }

  /**
   * 新密码 + 验证码校验(新密码规则，不支持空格)
   */
  public static boolean checkVerifyCodeNew(Context context, final String newPassword, final String rePassword,
                                           final String vcode) {
    if (TextUtils.isEmpty(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
      return false;
    }
    if (TextUtils.isEmpty(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
      return false;
    }
    if (containSpace(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_support_space);
      return false;
    }
    if (containSpace(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_support_space);
      return false;
    }
    // Here the code is checked before the password rule, the reverse of the four-argument
    // checkVerifyCode, so a bad code is reported first. The two-argument overload called here
    // shows its own toast.
    if (!checkVerifyCode(context, vcode)) {
      return false;
    }

    if (!checkNewPassword(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message_new);
      return false;
    }
    if (!checkNewPassword(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message_new);
      return false;
    }
    if (!newPassword.equals(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
      return false;
    }
    return true;
  }

  /**
   * 修改安全码
   *
   * @param context
   * @param oldPassword
   * @param newPassword
   * @param rePassword
   * @return
   */
  public static int checkModifySecurityPassword(Context context, final String oldPassword, final String newPassword, final String rePassword) {
    // Every failure except a mismatch returns -1; the old password is range-tested but not
    // compared with the new one.
    if (TextUtils.isEmpty(oldPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_current_password_cannot_be_blank_message);
      return -1;
    }
    if (TextUtils.isEmpty(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
      return -1;
    }
    if (TextUtils.isEmpty(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
      return -1;
    }
    if (!StringUtil.isPasswordValid(oldPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return -1;
    }
    if (!StringUtil.isPasswordValid(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return -1;
    }
    if (!StringUtil.isPasswordValid(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return -1;
    }
    if (!newPassword.equals(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
      return RESULT_CHECK_SECURITY_PWD_NOT_MATCH;
    }
    return RESULT_CHECK_SECURITY_PWD_SUCCESS;
  }

  /**
   * 重置安全码
   *
   * @param context
   * @param password
   * @return
   */
  public static int checkResetSecurityPassword(Context context, final String password) {
    if (TextUtils.isEmpty(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
      return -1;
    }
    // A single entry with no confirmation, so only the blank and range results, -1 or success, are
    // possible.
    if (!StringUtil.isPasswordValid(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return -1;
    }
    return RESULT_CHECK_SECURITY_PWD_SUCCESS;
  }

  /**
   * 设置安全码
   *
   * @param context
   * @param newPassword
   * @param rePassword
   * @return
   */
  public static int checkSetSecurityPassword(Context context, final String newPassword, final String rePassword) {
    if (TextUtils.isEmpty(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
      return -1;
    }
    if (TextUtils.isEmpty(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
      return -1;
    }
    if (!StringUtil.isPasswordValid(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return -1;
    }
    if (!StringUtil.isPasswordValid(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return -1;
    }
    if (!newPassword.equals(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
      return RESULT_CHECK_SECURITY_PWD_NOT_MATCH;
    }
    return RESULT_CHECK_SECURITY_PWD_SUCCESS;
  }

  /**
   * 验证安全码
   *
   * @param context
   * @param password
   * @return
   */
  public static int checkVerifySecurityPassword(Context context, final String password) {
    // Blank input shows the new-password message, whereas checkCloseVerifySecurityPassword shows
    // the plain password message for the same test.
    if (TextUtils.isEmpty(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_new_password_cannot_be_blank_message);
      return -1;
    }
    if (!StringUtil.isPasswordValid(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return -1;
    }
    return RESULT_CHECK_SECURITY_PWD_SUCCESS;
  }

  /**
   * 校验安全码验证码
   *
   * @param context
   * @param vCode
   * @return
   */
  public static int checkSecurityPwdVerifyCode(Context context, final String vCode) {
    // Both a blank code and a badly formed code return -1, so callers cannot tell the two apart
    // from the result alone.
    if (TextUtils.isEmpty(vCode)) {
      ToastUtil.showToastShort(context, R.string.sdk_verification_code_cannot_be_blank_message);
      return -1;
    }
    if (!StringUtil.isEmailVCodeValid(vCode)) {
      ToastUtil.showToastShort(context, R.string.sdk_verification_code_invalid_message);
      return -1;
    }
    return RESULT_CHECK_SECURITY_PWD_SUCCESS;
  }

  /**
   * 关闭安全码
   *
   * @param context
   * @param password
   * @return
   */
  public static int checkCloseVerifySecurityPassword(Context context, final String password) {
    if (TextUtils.isEmpty(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
      return -1;
    }
    if (!StringUtil.isPasswordValid(password)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return -1;
    }
    return RESULT_CHECK_SECURITY_PWD_SUCCESS;
  }

  /**
   * 设置安全码
   *
   * @param context
   * @param newPassword
   * @param rePassword
   * @return
   */
  public static int checkSetSecurityPasswordNew(Context context, final String newPassword, final String rePassword) {
    // Same steps as checkSetSecurityPassword, except that a blank first entry shows the plain
    // password message; the literal 1 returned at the end equals
    // RESULT_CHECK_SECURITY_PWD_SUCCESS.
    if (TextUtils.isEmpty(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_cannot_be_blank_message);
      return -1;
    }
    if (TextUtils.isEmpty(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_reenter_password_cannot_be_blank_message);
      return -1;
    }
    if (!StringUtil.isPasswordValid(newPassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return -1;
    }
    if (!StringUtil.isPasswordValid(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_password_out_of_range_message);
      return -1;
    }
    if (!newPassword.equals(rePassword)) {
      ToastUtil.showToastShort(context, R.string.sdk_passwords_do_not_match_message);
      return RESULT_CHECK_SECURITY_PWD_NOT_MATCH;
    }
    return 1;
  }

  /**
   * 手机号验证，phonePattern为空时用内部的jar包验证，否则按配置的phonePattern验证，增加异常手机上报
   *
   * @param context
   * @param mobileNum
   * @param phonePrefix
   * @param countryId
   * @param phonePattern
   * @return
   */
  public static boolean isMobileValid(Context context, String mobileNum, String phonePrefix,
                                      String countryId, String phonePattern) {
    // A blank phonePattern selects the phone-number library path. A non-blank one is compiled as a
    // regular expression instead, and neither the library nor phonePrefix is used.
    if (TextUtils.isEmpty(phonePattern)) {
      try {
        if (numberUtil == null) {
          numberUtil = PhoneNumberUtil.createInstance(context);
        }
        String phoneNumber = mobileNum;
        // The prefix is placed unchanged in front of the number: prefix "+44" with mobile
        // "7700900123" is parsed as "+447700900123". The leading + lets the library read the
        // country from the number rather than from countryId.
        if (!TextUtils.isEmpty(phonePrefix)) {
          phoneNumber = phonePrefix + mobileNum;
        }
        // An unparseable string makes parse throw, which is handled by the catch below rather than
        // by the validity test.
        Phonenumber.PhoneNumber number = numberUtil.parse(phoneNumber, countryId);
        boolean isValid = numberUtil.isValidNumber(number);
        // Invalid numbers are reported with the combined prefix-plus-number string and countryId,
        // then false is returned.
        if (!isValid) {
          UserEventReportManager.getInstance().reportMobileVerifyFailed(phoneNumber, countryId, StringFog.decrypt("BgwMCBkLVEELAwEEExpDGRAcHUsbQRUECA9D"));
        }
        return isValid;
      } catch (Exception e) {
        LogUtil.e(Log.getStackTraceString(e));
        UserEventReportManager.getInstance().reportMobileVerifyFailed(mobileNum, countryId, e.getMessage());
        return true;
      }
    }
    // The pattern is compiled on every call, and matches() requires the whole number to fit it, so
    // a pattern written for part of a number rejects longer input.
    Pattern p = Pattern.compile(phonePattern);
    Matcher m = p.matcher(mobileNum);
    boolean isValid = m.matches();
    if (!isValid) {
      UserEventReportManager.getInstance()
              .reportMobileVerifyFailed(mobileNum, countryId, StringFog.decrypt("EwYECg1OAkgQCBUcQQUCBhlO"));
    }
    return isValid;
  }

  /**
   * 验证码校验
   * params vcode
   * return
   */
  public static boolean checkVerifyCode(Context context, final String vcode) {
    // Used both on its own and by checkVerifyCodeNew; the code format is judged by
    // StringUtil.isEmailVCodeValid.
    if (TextUtils.isEmpty(vcode)) {
      ToastUtil.showToastShort(context, R.string.sdk_verification_code_cannot_be_blank_message);
      return false;
    }
    if (!StringUtil.isEmailVCodeValid(vcode)) {
      ToastUtil.showToastShort(context, R.string.sdk_verification_code_invalid_message);
      return false;
    }
    return true;
  }

  /**
   * 新密码规则校验
   *
   * @param newPassword
   * @return
   */
  public static boolean checkNewPassword(String newPassword) {
    // The rule text comes from StringFog.decrypt and is compiled on every call. matches() means
    // the whole password must fit the rule; passing null to matcher throws, so callers test for
    // blank first.
    final String newPwdRegExp = StringFog.decrypt("P0tcUltELx1PWC5MSVxeQV81FQAYIF4/PEpLQQ5WWB9WHFpB");
    Pattern pNewPwd = Pattern.compile(newPwdRegExp);
    Matcher mNewPwd = pNewPwd.matcher(newPassword);
    return mNewPwd.matches();
  }

  /**
   * 登录密码校验， 6-24位有效
   */
  public static boolean isPasswordValidLength(String password) {
    if (TextUtils.isEmpty(password)) {
      return false;
    } else if ((password.length() < 6) || (password.length() > 24)) {
      return false;
    }
    return true;
  }

  /**
   * Null or empty input returns false. Otherwise find() is used, so one match anywhere in the
   * string is enough, unlike the whole-string matches() tests elsewhere.
   */
  public static boolean containSpace(String str) {
    if (TextUtils.isEmpty(str)) {
      return false;
    }
    String regex = StringFog.decrypt("PRBI");
    Pattern p = Pattern.compile(regex);
    Matcher m = p.matcher(str);
    return m.find();
  }

  /**
   * Null or empty input is never accepted; otherwise the whole string must match the pattern from
   * StringFog.decrypt. checkLoginForMobile relies on this when mobileIsNumber is set.
   */
  public static boolean isNumber(String str) {
    if (TextUtils.isEmpty(str)) {
      return false;
    }
    String regex = StringFog.decrypt("P0s4X1hXKQZLRQ==");
    Pattern p = Pattern.compile(regex);
    Matcher m = p.matcher(str);
    return m.matches();
  }

  /**
   * Same shape as isNumber but with its own pattern, again matched against the whole string and
   * rejecting null or empty input.
   */
  public static boolean isNumberOrStar(String str) {
    if (TextUtils.isEmpty(str)) {
      return false;
    }
    String regex = StringFog.decrypt("P0s4X1hXKQYeOkNIWEk+RFxK");
    Pattern p = Pattern.compile(regex);
    Matcher m = p.matcher(str);
    return m.matches();
  }
}
