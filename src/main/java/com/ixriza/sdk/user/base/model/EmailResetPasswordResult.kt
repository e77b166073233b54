/*
 * Immutable state of one email password-reset request, with every flag false by default.
 */
package com.ixriza.sdk.user.base.model

data class EmailResetPasswordResult(
    val isStart: Boolean = false,
    val isCompleted: Boolean = false, // 执行完成后，不管成功还是失败都为true
    val isSuccess: Boolean = false
)
