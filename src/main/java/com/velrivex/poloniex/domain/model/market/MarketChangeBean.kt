package com.velrivex.poloniex.domain.model.market

/**
 * 涨跌榜的数据
 */
data class MarketChangeBean(
    val typeList: List<MarketChangeTypeBean>,
    val dataList: List<ChangeBean>
)
