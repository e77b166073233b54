package com.ixriza.sdk.user.base.util

import android.content.Context

/** 按资源 id 取字符串（context 为空时用应用的 context） */
fun getStringById(context: Context?, id: Int): String {
    return (context ?: com.ixriza.sdk.core.IxriZaCore.getApplicationContext())?.getString(id) ?: ""
}
