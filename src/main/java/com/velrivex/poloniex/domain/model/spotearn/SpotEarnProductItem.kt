/*
 * Holds one earn product as received, mostly as strings, and derives typed values from those
 * strings in getters that recompute on each access with no cached state. A rateType of 2 takes its
 * rates from the tierRate list, and other types read rate. The string codes in state, productType
 * and productTag become enums or flags, and rates become percent text through FormatUtils.
 * Parcelize makes the item Parcelable, so it can pass between Android components.
 */
package com.velrivex.poloniex.domain.model.spotearn

import android.os.Parcelable
import com.velrivex.poloniex.domain.utils.FormatUtils
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class SpotEarnProductItem(

    val productId: String,
    val productName: String,
    val productType: String,
    val productTag: String,
    val subscribeCurrencyName: String,
    val subscribeCurrencyFullName: String,
    val interestCurrencyName: String,
    val minQuantity: String,
    val totalQuantity: String,
    val userMaxQuantity: String,
    val period: String,
    val rate: String,
    val rateType: Int,
    val tierRate: List<SpotEarnTierRate>,
    val originalRate: String? = null,
    val subscribeScale: String,
    val interestScale: String,
    val redeemPeriod: String,
    val interestPeriod: String,
    val interestStartingDays: String,
    val subscribeStartTime: String,
    val subscribeEndTime: String,
    val redeemAdvanceEnable: String,
    val isHot: String,
    val sort: String,
    val state: String,
    val autoSubscribeEnable: Boolean = false,
    val payInterestHours: String? = null,
    val riskTag: String? = null,
    val kycLevel: Int? = null,
    val createTime: String? = null,
    val updateTime: String? = null,
    val startingQty: String? = null,
    val redeemRate: List<SpotEarnTierRedeemRate>? = null,
) : Parcelable {

    val maxRate:Double
        get() = if(rateType == 2) tierRate.maxOf { it ->it.rate.toDouble() } else rate.toDouble()

    val minRate:Double
        get() = if(rateType == 2) tierRate.minOf { it ->it.rate.toDouble() } else rate.toDouble()


    /**
     * 用户kyc等级是否满足产品要求
     *
     * @param userLevel 用户kyc等级
     * kycLevel 为空或为 -1 时不限制
     */
    fun isKycLevelAcceptable(userLevel: Int): Boolean = kycLevel?.let {
        // A null kycLevel or -1 admits every user; otherwise a kycLevel of 2 rejects userLevel 1
        // and accepts 2 or more.
        if (kycLevel == -1) true else userLevel >= it
    } ?: true

    /**
     * Unknown codes such as "5" fall back to SOLDING, so isAvailable treats them as available.
     */
    val productState: SpotEarnProductState
        get() = when (state) {
            "1" -> SpotEarnProductState.NOT_START
            "2" -> SpotEarnProductState.SOLDING
            "3" -> SpotEarnProductState.SOLD_OUT
            "4" -> SpotEarnProductState.END
            else -> SpotEarnProductState.SOLDING
        }

    val type: SpotEarnProductType
        get() = when (productType.uppercase(Locale.ENGLISH)) {
            // Matching ignores case through the English-locale upper case, so "flexible" maps to
            // FLEXIBLE, and every other value, including an empty one, maps to FIXED.
            SpotEarnProductType.FLEXIBLE.name -> SpotEarnProductType.FLEXIBLE
            else -> SpotEarnProductType.FIXED
        }

    /**
     * 是否可用
     */
    fun isAvailable() =
        productState == SpotEarnProductState.SOLDING || productState == SpotEarnProductState.NOT_START

    fun isFlexible() = type == SpotEarnProductType.FLEXIBLE

    fun isFlexiMaxProduct() = productTag == "8"

    fun isStaking() = productTag == "2"

    fun isNewUserProduct() = productTag == "5"

    val rateShow: String
        get() {
            // Type 1 and unknown types format rate the same way; only type 2 shows the best tier,
            // the same value maxRate returns.
            return when (rateType) {
                1 -> FormatUtils.formatPercentWithDigits(
                    2,
                    2,
                    rate.toDouble()
                )

                2 -> FormatUtils.formatPercentWithDigits(
                    2,
                    2,
                    tierRate.maxOf {
                        it.rate.toDouble()
                    }
                )

                else -> FormatUtils.formatPercentWithDigits(2, 2, rate.toDouble())
            }
        }

    fun isTierRate() = rateType == 2

    /**
     * 原始利率展示文本，originalRate 为空时返回 null
     */
    val rateDelShow: String?
        get() {
            return if (originalRate != null) {
                FormatUtils.formatPercentWithDigits(2, 2, originalRate.toDouble())
            } else null
        }

    /**
     * 是否需要倒计时
     */
    val needCountDown: Boolean
        get() {
            // A start or end time of "0" turns the countdown off, and SOLD_OUT and END products
            // never count down.
            return (productState == SpotEarnProductState.NOT_START && subscribeStartTime != "0") ||
                    (productState == SpotEarnProductState.SOLDING && subscribeEndTime != "0")
        }

}
