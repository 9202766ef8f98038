package com.velrivex.poloniex.domain.model.market

// 单个币对推送设置详情.
data class ChangeSettingDetailBean(
    val stareFlag: Int, // 推送开关值：0 关闭，1 开启
    val pushCurrencyType: Int, // 计价币种（只支持：USDT、BTC、ETH 三种）：1 USDT，2 BTC，3 ETH
    val pushType: String, // 推送类型：多个，逗号分隔：1 最新，2 标记，3 指数
)
