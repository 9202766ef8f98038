/*
 * Immutable record of one normal futures order, with prices, quantities and times all kept as
 * strings. KLineFutureOrder reads side, type, ordId, px, sz, execQty, avgPx and kuMexInfo from it
 * to produce its numbers and label texts.
 */
package com.obvator.poloniex.main.nts.candlestick

import com.velrivex.poloniex.domain.model.KuMexInfo

/**
 * As a data class, its equals and hashCode cover every field, kuMexInfo included, and
 * KLineFutureOrder's equality builds on them. posSide, mgnMode and reduceOnly are the only
 * non-null fields.
 */
data class KLineFutureNormalOrderEntity(
    val symbol: String?,                    //合约名称
    val side: String?,                        //买卖方向 BUY
    val posSide: String,                   //仓位方向
    val type: String?,                      //订单类型 LIMIT(限价单), MARKET(市价单), LIMIT_MAKER
    val ordId: String?,                   //订单Id
    val clOrdId: String?,
    val mgnMode: String,                    //保证金模式
    val px: String?,                           //订单价格
    val sz: String?,                           //订单数量
    val lever: String?,                      //杠杆倍数
    val state: String?,               //订单状态
    val source: String?,                    //订单来源
    val timeInForce: String?,           //订单时效
    val reduceOnly: Boolean,             //是否只减仓
    val tpTrgPx: String?,                //止盈触发价格
    val tpPx: String?,                      //止盈价格
    val tpTrgPxType: String?,        //止盈触发价格类型
    val slTrgPx: String?,                 //止损触发价
    val slPx: String?,                       //止损价
    val slTrgPxType: String?,

    val avgPx: String?,                      //成交均价
    val execQty: String?,                  //成交数量
    val execAmt: String?,                   //成交金额
    val feeCcy: String?,                   //手续费币种
    val feeAmt: String?,                     //手续费
    val deductCcy: String?,
    val deductAmt: String?,
    val cTime: String?,                    //创建时间
    val uTime: String?,                     //更新时间
    val stpMode: String?,

    val kuMexInfo: KuMexInfo?,
)
