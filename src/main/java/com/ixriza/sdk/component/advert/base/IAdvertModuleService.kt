/*
 * ARouter provider contract for starting the ad module with a Context and a string-keyed settings
 * map.
 */
package com.ixriza.sdk.component.advert.base

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface IAdvertModuleService : IProvider {

    fun initModule(context: Context, dataMap: Map<String, Any>)
}
