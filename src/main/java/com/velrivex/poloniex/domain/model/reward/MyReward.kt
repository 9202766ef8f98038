/*
 * Holds one reward coupon record with every field as text, and works out interest from a capped
 * amount plus two state checks.
 */
package com.velrivex.poloniex.domain.model.reward

import kotlin.math.min

data class MyReward(
    val couponEarnTag: String,
    val couponId: String,
    val couponRefs: List<CouponRef>,
    val couponRuleSide: String,
    val couponRuleType: String,
    val createTime: String,
    val days: String,
    val maxAmount: String,
    val maxMultiplier: String,
    val needFirst: String,
    val needKyc: String,
    var quantity: String,
    val rewardId: String,
    val rewardType: String,
    val state: String,
    val subscribeEffectiveQuantity: String,
    val subscribeStartQuantity: String,
    val taskId: String,
    val taskType: String,
    val threshold: String,
    val updateTime: String,
    val usedAmount: String,
    val usedEndTime: String,
    val usedStartTime: String,
    val userTaskId: String,
    val validEndTime: String,
    val validStartTime: String,
    var highest: Boolean = false,
) {
    fun getInterest(amount: Double): Double {
        // Caps the amount at subscribeEffectiveQuantity; a non-numeric string here throws
        // NumberFormatException.
        val effectiveQuantity = min(amount, subscribeEffectiveQuantity.toDouble())
        // Example: quantity 0.01, days 3, amount 500 capped at 200 gives 0.01 × 3 × 200 = 6.0.
        return quantity.toDouble() * (days.toDouble() * effectiveQuantity)
    }

    /**
     * State is compared as exact text, so any other value counts as neither expired nor in use.
     */
    fun isExpired() = state == "3"
    fun isInUsed() = state == "1"

}
