package com.velrivex.poloniex.domain.model.spotearn

/**
 * Otc资产余额
 * assets:Earn币种数组
 * lastDayProfit：最后一天收益资产
 * totalProfit:历史总收益
 */
data class SpotEarnAsset(
    val lastDayProfit: SpotEarnProfit?,
    val totalProfit: SpotEarnProfit?,
    val assets: List<SpotEarnAssetItem>
)
