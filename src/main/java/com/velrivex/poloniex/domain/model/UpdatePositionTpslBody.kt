package com.velrivex.poloniex.domain.model

/**
 * 批量修改仓位止盈止损的参数
 * @param algoOrderId 	是 	订单id
 * @param symbol 	是 	交易标的
 * @param side 	是 	订单方向
 * @param posSide 	否 	仓位方向
 * @param mgnMode 	否 	保证金模式
 * @param hasSl 	是 	是否设置止损
 * @param hasTp 	是 	是否设置止盈
 * @param slTrgPx 	否 	止损触发价格
 * @param slPx 	否 	止损委托价
 * @param slTrgPxType 	否 止损触发价格类型
 * @param tpTrgPx 	否 	止盈触发价格
 * @param tpPx 	否 	止盈委托价
 * @param tpTrgPxType 	否 	止盈触发价格类型
 * @param bizType 	是 	订单业务类型
 * @param type 	否 	订单类型
 * @param zone 否 默认为1
 */
data class UpdatePositionTpslBody(
    val algoOrderId: Long,
    val symbol: String,
    val source: String? = null,
    val side: String,
    val size: String? = null,
    val posSide: String? = null,
    val mgnMode: String? = null,
    val hasSl: Boolean,
    val hasTp: Boolean,
    val slTrgPx: String? = null,
    val slPx: String? = null,
    val slTrgPxType: String? = null,
    val tpTrgPx: String? = null,
    val tpPx: String? = null,
    val tpTrgPxType: String? = null,
    val bizType: String,
    val type: Int? = null,
    val zone: Int? = 1,
)
