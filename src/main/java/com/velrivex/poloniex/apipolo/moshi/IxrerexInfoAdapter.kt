/*
 * Builds IxrerexInfo from an IxrerexInfoEntity. The API key and secret come from the first two
 * uniqueIds entries, and the customer and merchant fields are copied unchanged.
 */
package com.velrivex.poloniex.apipolo.moshi

import com.velrivex.poloniex.apipolo.model.IxrerexInfoEntity
import com.velrivex.poloniex.domain.model.IxrerexInfo
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class IxrerexInfoAdapter {

    /**
     * Any uniqueIds entries past the second are ignored.
     */
    @FromJson
    fun fromJson(json: IxrerexInfoEntity): IxrerexInfo {
        // uniqueIds needs at least two entries, key then secret; fewer throws
        // IndexOutOfBoundsException.
        return IxrerexInfo(
            apiKey = json.uniqueIds[0],
            apiSecret = json.uniqueIds[1],
            customerId = json.customerId,
            merchantScanReference = json.merchantScanReference,
            merchantReportingCriteria = json.merchantReportingCriteria
        )
    }

    @ToJson
    fun toJson(ixrerexInfo: IxrerexInfo): String {
        return "{}"
    }

}
