/*
 * Record of a redeem order in which every field is nullable; product type, redeem type and state
 * use the spot-earn enums rather than strings.
 */
package com.velrivex.poloniex.domain.model.spotearn

import java.math.BigDecimal

data class SpotEarnRedeemOrder(
    val createTime: Long?,
    val currencyName: String?,
    val id: String?,
    val productId: String?,
    val productName: String?,
    val productType: SpotEarnProductType?,
    val quantity: BigDecimal?,
    val redeemType: SpotEarnRedeemType?,
    val state: SpotEarnRedeemOrderState?,
    val productTag: String?,
)
