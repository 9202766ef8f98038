package com.velrivex.poloniex.domain.model.market

/**
 * Both fields are non-null with no defaults, so callers must supply each.
 */
data class AreaBean( //板块类型：1 市值板块 ，2 波动板块，3 涨幅板块，4 跌幅板块
    val area:Int,
    val count:Int
)
