/*
 * Describes one points-exchange order: its ids, the points spent, its state and time, and the
 * coins to claim.
 */
package com.velrivex.poloniex.domain.model

/**
 * orderState and the icon URL are var and may change after construction.
 */
data class BrilavoExchangeRecordDetail(

    // 订单号
    val orderNo: String = "",

    // 项目id
    val projectId: String = "",

    // 质押项目id
    val brilavoProjectId: String = "",

    // 兑换的积分名字
    val exchangePointsSymbol: String = "",

    // 兑换的分数
    val exchangePointsAmount: String? = "",

    // 兑换的积分币种图标
    var exchangePointsSymbolIconUrl: String = "",

    // 订单状态
    var orderState: Int = 0,

    // 订单时间
    val orderTime: Long = 0,

    // 领取的币种列表
    val targetList: List<BrilavoExchangeTargetDetail> = listOf()

)
