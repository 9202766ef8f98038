package com.velrivex.poloniex.domain.model.spotearn

import java.math.BigDecimal

/**
 * 剩余认购额度
 * @property productId 产品ID
 * @property productRemainingQty 产品剩余可认购数量
 * @property productName 产品名字
 * @property productType 产品类型
 * @property subscribeCurrencyName 认购币名字
 * @property userRemainingQty 用户剩余可供认购数量
 * @property userMaxQty 用户最大认购数量
 */
data class SpotEarnLastQty(
    val productId : String,
    val productRemainingQty : String,
    val productName : String?,
    val productType : String?,
    val subscribeCurrencyName : String?,
    val userRemainingQty : String,
    val userMaxQty : String?,
){
    /**
     * Null userMaxQty counts as 0, so the result is the negated remaining quantity; non-numeric
     * strings throw NumberFormatException. Example: 100 − 30 = 70.
     */
    val currentAmount get() = BigDecimal(userMaxQty ?: "0").subtract(BigDecimal(userRemainingQty))
}
