/*
 * Holds one futures websocket algo order update, with every field nullable, and classifies the
 * order by its type and source codes.
 */
package com.velrivex.poloniex.domain.model

data class FutureWsAlgoOrderBean(
    val symbol: String? = null,

    /**
     * 父订单类型。2、3、4 为止盈止损
     */
    val type: Int? = null,

    val algoId: String? = null,

    val algoClOrdId: String? = null,

    /**
     * 订单来源。TRIAL 表示体验金订单
     */
    val source: String? = null,

    /**
     * 下单时间
     */
    val createTime: String? = null,

    /**
     * 委托更新时间
     */
    val updateTime: String? = null,

    /**
     * 推送时间
     */
    val ts: String? = null
) {
    /**
     * A null type returns false.
     */
    fun isTpSLType(): Boolean {
        return type == 2 || type == 3 || type == 4
    }

    /**
     * The match is case-sensitive, and a null source returns false.
     */
    fun isTrial(): Boolean {
        return source == "TRIAL"
    }


}
