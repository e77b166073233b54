package com.ixriza.sdk.user.ui

import android.content.Intent
import android.os.Bundle
import com.ixriza.sdk.core.widget.activity.BaseActivity
import com.ixriza.sdk.user.base.StringFog
import com.ixriza.sdk.user.base.util.RouteUtil

class UCProxyActivity : BaseActivity() {

    override fun onCreateActivity(savedInstanceState: Bundle?) {
        val target = intent.getStringExtra(StringFog.decrypt("FQIE")) ?: ""
        val bundle = intent.getBundleExtra(StringFog.decrypt("BBsXHRQ="))
        RouteUtil.open(this, target, bundle, false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            val claz = Class.forName(StringFog.decrypt("AgwOQRoAEUAWTwABCk0GAQEcDQMtDxYoNSIADBobGlk="))
            claz.getMethod(
                StringFog.decrypt("Dg0iDAEHAkQWGCEAEhYPGw=="),
                Int::class.java,
                Int::class.java,
                Intent::class.java
            ).invoke(
                claz,
                requestCode,
                resultCode,
                data
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
