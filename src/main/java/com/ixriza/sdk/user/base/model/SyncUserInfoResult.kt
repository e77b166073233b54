package com.ixriza.sdk.user.base.model

data class SyncUserInfoResult(val flag: String, val success: Boolean, val accountDeleted: Boolean = false)
