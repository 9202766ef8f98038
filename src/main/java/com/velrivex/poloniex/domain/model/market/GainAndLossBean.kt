package com.velrivex.poloniex.domain.model.market

/**
 * 涨跌分布
 */
data class GainAndLossBean(
    val gain: GainBean,
    val loss: LossBean                                           //跌
)
