/*
 * Sends ad preload, play and cancel-play events to the sdk_basic Kafka topic through
 * ReportProvider, using one shared singleton. Each public method only chooses the event name.
 */
package com.ixriza.sdk.component.advert.base

import com.ixriza.sdk.core.provider.ReportProvider

class AdvertReportManager private constructor() {

    companion object {

        private const val KAFKA_TOPIC = "sdk_basic"
        private const val EVENT_AD_PRELOAD = "Adpreload"
        private const val EVENT_AD_PLAY = "Adplay"
        private const val EVENT_AD_CANCEL_PLAY = "Canceladplay"

        private val manager = AdvertReportManager()

        @JvmStatic
        fun getInstance(): AdvertReportManager {
            return manager
        }
    }

    fun reportAdPreload(params: Map<String, Any>) {
        reportKafka(EVENT_AD_PRELOAD, params)
    }

    fun reportAdPlay(params: Map<String, Any>) {
        reportKafka(EVENT_AD_PLAY, params)
    }

    fun reportAdCancelPlay(params: Map<String, Any>) {
        reportKafka(EVENT_AD_CANCEL_PLAY, params)
    }

    /**
     * The caller's params map is passed on unchanged with the fixed topic.
     */
    private fun reportKafka(eventName: String, params: Map<String, Any>) {
        ReportProvider.reportBusinessDataToKafka(KAFKA_TOPIC, eventName, params)
    }
}
