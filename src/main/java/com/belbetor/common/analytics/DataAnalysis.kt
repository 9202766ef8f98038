package com.belbetor.common.analytics

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

object DataAnalysis {

    /**
     * Common properties kept in insertion order; putting an existing key replaces its value, null
     * included.
     */
    val events = linkedMapOf<String, Any?>()

    /// 存储公共参数
    fun putParam(o: Any?, key: String) {
        events[key] = o
    }

    @JvmStatic
    fun trackEvent(eventName: String, properties: Map<String, Any?>) {
        val jsonObject = JSONObject(properties)
        SensorsDataAPI.sharedInstance().track(eventName, jsonObject)
    }

    @JvmStatic
    fun trackSimpleEvent(eventName: String) {
        this.trackEvent(eventName, emptyMap())
    }

    fun trackPage(pageName: String, properties: Map<String, Any?>) {
        trackEvent(pageName, properties)
    }

    /** Has the SDK track the page views of [page] automatically. */
    fun registerPage(page: Class<*>) {
        SensorsDataAPI.sharedInstance().resumeAutoTrackActivity(page)
    }

    /** Where the user started KYC verification from. */
    enum class KycVerificationRef { FROM_USERCENTER_PROFILE }

    fun kycVerification(ref: KycVerificationRef) {
        trackEvent("kycVerification", mapOf("ref" to ref.name))
    }

}
