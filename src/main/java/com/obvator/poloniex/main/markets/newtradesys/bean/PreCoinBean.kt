package com.obvator.poloniex.main.markets.newtradesys.bean

//预上线币种
data class PreCoinBean(
    val tradableStartTime: String,
    val symbol: String,
    val iconUrl: String?,
    var cutdownTime: Long
)
