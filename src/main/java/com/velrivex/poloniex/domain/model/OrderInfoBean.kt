/*
 * Holds one order's details, mostly as text with empty-string defaults, and compares two orders by
 * their full rendered text.
 */
package com.velrivex.poloniex.domain.model

/**
 * Every property has a default, so a bean can be built with no arguments; prices, quantities and
 * times stay unparsed strings.
 */
data class OrderInfoBean(
    val orderId: String = "",
    val clientOrderId: String = "",
    val symbol: String = "",
    val accountType: String = "",
    val orderSide: String = "",
    val orderType: String = "",
    val timeInForce: String = "",
    val stopPrice: String? = null,
    val price: String = "",
    val avgPrice: String = "",
    val quantity: String = "",
    val amount: String = "",
    val filledQuantity: String = "",
    val filledAmount: String = "",
    val orderState: String = "",
    val orderSource: String = "",
    val createTime: String = "",
    val updateTime: String = "",
    val borrow: Double = 0.00,
    val loan: Boolean = false,
    val showEmpty: Boolean = false,
    val cancelable: Boolean = true,
    val trailingOffset: String? = null,//追踪委托偏移值
    val limitOffset: String? = null,//限价偏移值
    val activationPrice: String? = null,//触发价格
    val operator: String? = null,//触发运算符
) {
    /**
     * Matches only when the generated toString texts agree; that text names every constructor
     * property with its value, so any differing field makes the result false.
     */
    fun contentTheSameAs(compareTo: OrderInfoBean): Boolean {
        return this.toString() == compareTo.toString()
    }
}
