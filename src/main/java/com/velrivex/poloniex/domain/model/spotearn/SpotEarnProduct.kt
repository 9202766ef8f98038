/*
 * Holds one currency's earn offer as a Parcelable, with its rates kept as strings and its nested
 * product items; rateShow turns the rate pair into display text.
 */
package com.velrivex.poloniex.domain.model.spotearn

import android.os.Parcelable
import com.velrivex.poloniex.domain.utils.FormatUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpotEarnProduct(val currencyName: String, val minRate: String, val maxRate: String, val autoSubscribeEnable: String?, val reteUpdateEnable: String?, val riskTag: String?, val productList: MutableList<SpotEarnProductItem>) :
    Parcelable {

    val rateShow: String
        get() {
            return if (minRate == maxRate) {
                FormatUtils.formatPercentWithDigits(2, 2, minRate.toDouble())
            } else {
                FormatUtils.formatPercentRange(minRate.toDouble(), maxRate.toDouble())
            }
        }

}
