package com.ixriza.sdk.user.base.util

import android.util.Base64

import com.ixriza.sdk.component.daemon.IxriZaDaemonUtil
import com.ixriza.sdk.core.IxriZaCore
import com.ixriza.sdk.user.base.StringFog

import java.nio.charset.Charset

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

fun String?.forceLTRInRTLLanguage(): String {
    return when {
        this.isNullOrEmpty() -> {
            return ""
        }

        else -> {
            if (IxriZaCore.isRTL()) {
                "\u200e${this}\u200e"
            } else {
                this
            }
        }
    }
}

fun String?.convertNullToEmpty(): String {
    return when {
        this.isNullOrEmpty() -> {
            ""
        }

        else -> {
            this
        }
    }
}

@Throws(Exception::class)
fun String?.encrypt(): String {
    val secretKeyTxt = IxriZaDaemonUtil.getOriginAppKey()
    if (secretKeyTxt.isNullOrEmpty()) {
        throw Exception(StringFog.decrypt("CgYaTxwdVEMXDR8="))
    }
    if (this.isNullOrEmpty()) {
        return ""
    }
    // the app key's first 16 chars are the key, its last 16 chars the IV
    val secretKey = secretKeyTxt.substring(0, 16)
    val iv = secretKeyTxt.substring(secretKeyTxt.length - 16)
    val cipher = Cipher.getInstance(StringFog.decrypt("ICYwQDYsNwIyKjA2VjMCCxEHGko="))
    cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(secretKey.toByteArray(Charset.forName(StringFog.decrypt("NDclQk0="))), StringFog.decrypt("ICYw")), IvParameterSpec(iv.toByteArray(Charset.forName(StringFog.decrypt("NDclQk0=")))))
    val bytes = cipher.doFinal(this.toByteArray(Charset.forName(StringFog.decrypt("NDclQk0="))))
    val encodeStr = Base64.encode(bytes, Base64.NO_WRAP)
    val encodeBase64 = String(encodeStr)
    return encodeBase64
}
