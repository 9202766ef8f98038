/*
 * Parcelable data model that carries one earn position or product's fields between screens, mostly
 * nullable and with defaults so callers can omit the trailing fields. Helper methods derive a
 * null-free total and classify the item by its tag.
 */
package com.velrivex.poloniex.domain.model.spotearn

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize

/**
 * 前端映射模型：代表一个资产生息记录或者理财项目
 */
@Parcelize
data class SpotEarnAssetItem(
    val id: String?,
    val productId: String?,
    val productName: String?,
    val productType: SpotEarnProductType?,
    val productTag: String?,
    val subscribeCurrencyName: String?,
    val quantity: BigDecimal?,
    val todayQuantity: BigDecimal?,
    val interest: BigDecimal?,
    val rate: BigDecimal?,
    val period: Int,
    val interestPerDay: BigDecimal?,
    val interestCurrencyName: String?,
    val interestStartTime: Long?,
    val interestEndTime: Long?,
    val redeemTime: Long?,
    val redeemEnable: Boolean,
    val redeemingQty: BigDecimal?,
    val autoSubscribeEnable: Boolean,
    val lastProfit: BigDecimal?,
    val lastPrice: BigDecimal?,
    val createTime: Long?,
    val subscribeScale: String?,
    val minQuantity: BigDecimal?,
    val accruedInterest: BigDecimal? = null,
    val lockedDays: Int? = null,
    val redeemPeriod: Int? = null,
    val redeemingProfit: BigDecimal? = null,
    val isRewardApplied: Boolean? = false,
    val tierRate: List<SpotEarnTierRate>? = emptyList(),
    val rewardDetail: RewardDetail? = null
) : Parcelable {
    /**
     * Sums quantity, accruedInterest, redeemingQty and redeemingProfit, treating each null as zero
     * so the result is never null; todayQuantity and interest are not added. Example: 100, null,
     * 5, 0.2 gives 105.2.
     */
    fun getTotalAmount(): BigDecimal {
        // BigDecimal addition keeps the largest operand scale, so 100 plus 0.20 yields 100.20, not
        // 100.2.
        return (quantity ?: BigDecimal.ZERO)
            .plus(accruedInterest ?: BigDecimal.ZERO)
            .plus(redeemingQty ?: BigDecimal.ZERO)
            .plus(redeemingProfit ?: BigDecimal.ZERO)
    }

    /**
     * Exact string match: a null tag or one with extra whitespace returns false.
     */
    fun isFlexiMaxProduct(): Boolean = productTag == "8"

    /**
     * Same exact comparison as above; tags are mutually exclusive, so at most one of these checks
     * holds.
     */
    fun isNewUserProduct(): Boolean = productTag == "5"
}
