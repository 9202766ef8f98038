package com.velrivex.poloniex.domain.model.spotearn

import com.velrivex.poloniex.domain.utils.FormatUtils
import java.util.Locale

data class HomeEarnProduct(
    val subscribeCurrencyName: String,
    val subscribeCurrencyFullName: String,
    val productTag: String,
    val period: String,
    val rate: String,
    val minQuantity: String,
    val originalRate: String?,
    val productType: String,
    val productId: String,
    var icon: String? = null,
) {
    /**
     * This is null when originalRate is null; otherwise it is formatted the same way as rateShow.
     */
    val rateDelShow: String?
        get() = originalRate?.toDouble()?.let {
            FormatUtils.formatPercentWithDigits(
                decimals = 2,
                digits = 2,
                value = it,
            )
        }

    val rateShow: String
        get() = FormatUtils.formatPercentWithDigits(
            decimals = 2,
            digits = 2,
            value = rate.toDouble(),
        )

    /**
     * The match ignores case, and any value other than FLEXIBLE, including an empty string, maps
     * to FIXED.
     */
    val type: SpotEarnProductType
        get() = when (productType.uppercase(Locale.ENGLISH)) {
            "FLEXIBLE" -> SpotEarnProductType.FLEXIBLE
            else -> SpotEarnProductType.FIXED
        }

    fun isFlexible(): Boolean = type == SpotEarnProductType.FLEXIBLE

    val isNewUserProduct: Boolean
        get() = productTag == "5"
}
