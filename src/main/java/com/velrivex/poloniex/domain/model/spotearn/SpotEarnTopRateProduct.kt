/*
 * Holds one top-rate earn product as raw strings from the server and derives display values on
 * each read. The state code maps to SpotEarnProductState, the type string decides flexible or
 * fixed, and the rate strings become percentages with two decimals through FormatUtils.
 * needCountDown builds on productState, and isFlexible builds on getType.
 */
package com.velrivex.poloniex.domain.model.spotearn

import com.velrivex.poloniex.domain.utils.FormatUtils
import java.util.Locale

data class SpotEarnTopRateProduct(
    val isHot: String,
    val originalRate: String? = null,
    val period: String,
    val productId: String,
    val productName: String,
    val productTag: String,
    val productType: String,
    val rate: String,
    val subscribeCurrencyName: String,
    val subscribeEndTime: String,
    val subscribeStartTime: String,
    val state: String,
    val minQuantity: String,
    var icon: String? = null,
) {
    val productState: SpotEarnProductState
        get() {
            // An unknown or empty state code falls back to SOLDING, so such a product still counts
            // as needing a countdown.
            return when (state) {
                "1" -> SpotEarnProductState.NOT_START
                "2" -> SpotEarnProductState.SOLDING

                "3" -> SpotEarnProductState.SOLD_OUT
                "4" -> SpotEarnProductState.END
                else -> SpotEarnProductState.SOLDING
            }
        }


    fun isNewUserProduct(): Boolean {
        return productTag == "5"
    }

    /**
     * 是否为活期Max产品
     */
    fun isFlexiMaxProduct(): Boolean {
        return productTag == "8"
    }

    /**
     * 是否需要显示倒计时
     */
    val needCountDown: Boolean
        get() {
            return productState == SpotEarnProductState.NOT_START || productState == SpotEarnProductState.SOLDING
        }

    fun getType(): SpotEarnProductType {
        // 不区分大小写比较, 其他值均视为定期
        val upperType = productType.uppercase(Locale.ENGLISH)
        return if (upperType == "FLEXIBLE") {
            SpotEarnProductType.FLEXIBLE
        } else {
            SpotEarnProductType.FIXED
        }
    }

    val isFlexible: Boolean
        get() {
            return getType() == SpotEarnProductType.FLEXIBLE
        }


    //年化收益率(保留两位小数)
    val rateShow: String
        get() = FormatUtils.formatPercentWithDigits(2, 2, rate.toDouble())


    //划线年化收益率(保留两位小数)
    val rateDelShow: String?
        get() = originalRate?.let {
            FormatUtils.formatPercentWithDigits(2, 2, it.toDouble())
        }
}
