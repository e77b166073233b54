/*
 * Declares one hook that takes a Google Mobile Ads AdRequest.Builder and changes it in place.
 */
package com.ixriza.sdk.component.advert.base

import com.google.android.gms.ads.AdRequest

interface IAdvertModuleInstance {

    /**
     * 设置不同发行平台自有的额外参数
     * @param builder AdRequest.Builder
     */
    fun setNetworkExtrasBundle(builder: AdRequest.Builder)
}
