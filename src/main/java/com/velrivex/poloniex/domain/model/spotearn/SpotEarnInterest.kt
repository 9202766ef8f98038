package com.velrivex.poloniex.domain.model.spotearn

import java.math.BigDecimal

/**
 * 记录
 * @property id 记录ID
 * @property productName 产品名称
 * @property productId 产品ID
 * @property productType 产品类型
 * @property productTag 产品标签
 * @property rate 年化收益率
 * @property interestCurrencyName 计息币种名称
 * @property interestCurrencyFullName 币种全称
 * @property profit 发放数量
 * @property subscribeCurrencyName 申购币种名称
 * @property subscribeCurrencyFullName 申购币种全称
 * @property createTime 创建时间
 * @property type 类型
 */
data class SpotEarnInterest(
    val id : String? = null,
    val productName : String? = null,
    val productId : String? = null,
    val productType : SpotEarnProductType? = null,
    val productTag : String?,
    val rate : BigDecimal? = null,
    val interestCurrencyName : String? = null,
    val interestCurrencyFullName : String? = null,
    val profit : BigDecimal? = null,
    val subscribeCurrencyName : String? = null,
    val subscribeCurrencyFullName : String? = null,
    val createTime: Long? = null,
    val type : Int? = null
)
