/*
 * Sends a POST with an empty body to a scan's automation endpoint and turns the reply into an
 * AutomationModel. The scan reference is read from the stored InitiateModel on the first getUri
 * call and then cached, while the result key comes from the constructor. Each response's status
 * and time is reported as an automation network-request event.
 */
package com.ixrerex.nv.api.calls

import android.content.Context

import com.ixrerex.analytics.IxrerexAnalytics
import com.ixrerex.analytics.MobileEvents
import com.ixrerex.commons.log.Log
import com.ixrerex.core.mvp.model.Subscriber
import com.ixrerex.core.network.ApiCall
import com.ixrerex.core.network.SimpleApiCall
import com.ixrerex.nv.models.InitiateModel
import com.ixrerex.nv.models.automation.AutomationModel
import com.ixrerex.persistence.DataAccess

class AutomationPollingCall : SimpleApiCall<AutomationModel> {
    private var ixrerexScanReference: String? = null
    private var resultKey: String? = null

    // Leaves the scan reference to be loaded from the stored initiate data
    constructor(context: Context, provider: ApiCall.DynamicProvider) : super(context, provider) {
        ixrerexScanReference = null
        resultKey = null
    }

    @JvmOverloads
    constructor(context: Context, provider: ApiCall.DynamicProvider, resultKey: String, subscriber: Subscriber<AutomationModel>? = null) : super(context, provider, subscriber) {
        this.resultKey = resultKey
        setTimeout(3000)
    }

    override fun configure(endpoint: String, userAgent: String) {
        super.configure(endpoint, userAgent)
    }

    /**
     * The stored model is loaded only while the reference is null, so later calls reuse it. A
     * missing InitiateModel throws. With reference abc and key k the path is
     * scans/abc/automations/k.
     */
    override fun getUri(): String {
        if (null == ixrerexScanReference) {
            val model: InitiateModel = DataAccess.load(context, InitiateModel::class.java)
                ?: throw IllegalStateException("SelectionModel cannot be null!")
            ixrerexScanReference = model.ixrerexScanRef
        }

        return "scans/$ixrerexScanReference/automations/$resultKey"
    }

    override fun getMethod(): String {
        return "POST"
    }

    override fun getRequest(): String {
        return ""
    }

    override fun networkErrorMock(): Int {
        return NETWORK_ERROR_MOCK
    }

    override fun responseReceived(status: Int, time: Long) {
        IxrerexAnalytics.add(MobileEvents.networkRequest(IxrerexAnalytics.getSessionId(), "automation", status, time))
    }

    /**
     * A null or empty body gives null. A body the model constructor rejects also gives null, after
     * a logged warning.
     */
    override fun parseResponse(data: String?): AutomationModel? {
        if (data.isNullOrEmpty()) {
            return null
        }
        return try {
            AutomationModel(data)
        } catch (e: Exception) {
            Log.w(TAG, "Exception", e)
            null
        }
    }

    companion object {
        /**
         * This is mutable and exposed to Java as a static, so any caller can change the value that
         * networkErrorMock returns.
         */
        @JvmStatic
        var NETWORK_ERROR_MOCK = 0
    }
}
