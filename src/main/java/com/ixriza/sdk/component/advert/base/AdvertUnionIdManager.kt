package com.ixriza.sdk.component.advert.base

import android.content.Context
import com.ixriza.sdk.component.util.LogUtil
import com.ixriza.sdk.core.util.ThreadPool
import java.util.UUID

/**
 * 广告的 unionId：本安装内唯一，首次使用时生成并保存，随激励视频的服务端校验参数下发
 */
class AdvertUnionIdManager private constructor() {

    companion object {
        private const val SP_NAME = "ixriza_advert"
        private const val KEY_UNION_ID = "unionId"

        private val manager = AdvertUnionIdManager()

        @JvmStatic
        fun getInstance(): AdvertUnionIdManager {
            return manager
        }
    }

    @Volatile
    private var unionId: String? = null

    /**
     * 提前读取(或生成) unionId
     */
    fun fetchUnionId(context: Context) {
        if (unionId != null) {
            return
        }
        val appContext = context.applicationContext ?: context
        ThreadPool.ioScheduler().execute {
            try {
                getUnionId(appContext)
            } catch (e: Exception) {
                LogUtil.e(AdvertManager.TAG, "fetch unionId error: $e")
            }
        }
    }

    @Synchronized
    fun getUnionId(context: Context): String {
        unionId?.let { return it }
        val sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        var id = sp.getString(KEY_UNION_ID, null)
        if (id.isNullOrEmpty()) {
            id = UUID.randomUUID().toString()
            sp.edit().putString(KEY_UNION_ID, id).apply()
        }
        unionId = id
        return id
    }
}
