package com.velrivex.poloniex.domain.model

import java.math.BigDecimal

/**
 * Holds one currency's detail record with mutable fields; only id, currency and fullName are
 * required, and every other field defaults to null.
 */
data class CurrencyDetailInfo(
    var id: String, var currency: String, var fullName: String,
    var publishVolume: BigDecimal? = null, var circulateVolume: BigDecimal? = null,
    var totalMarketCapitalization: BigDecimal? = null, var marketCapRank: Int? = null,
    var publishTime: String? = null,
    var telegram: String? = null, var twitter: String? = null, var facebook: String? = null,
    var discord: String? = null, var github: String? = null, var officialWebsite: String? = null,
    var whitePaper: String? = null, var blockQuery: String? = null, var introduction: String? = null,
    var low: String? = null, var lowDate: String? = null,
    var high: String? = null, var highDate: String? = null,
    var circulateVolumeCap: BigDecimal? = null, var price: BigDecimal? = null, var publishPrice: BigDecimal? = null
) {
    /**
     * Answers true only when none of twitter, telegram, discord or facebook has text; github,
     * website and the other links are not checked.
     */
    fun hideSocialMedia(): Boolean {
        // A null field gives null, and null != false is true, so null and "" both count as absent.
        // A single space counts as present, so twitter = " " makes this return false.
        if (twitter?.isEmpty() != false && telegram?.isEmpty() != false &&
            discord?.isEmpty() != false && facebook?.isEmpty() != false
        ) {
            return true
        }
        return false
    }
}
