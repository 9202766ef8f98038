/*
 * Holds one airdrop calendar project. Every field has a default, so partial data still builds an
 * instance.
 */
package com.velrivex.poloniex.domain.model

data class AirdropCalendarProjectDetail(
    val airdropStatus: Int = 1,
    val endTime: Long? = null,
    val exchangeSymbolList: List<String> = emptyList(),
    val participateCurrencyList: List<String> = emptyList(),
    val brilavoProjectName: String = "",//挖矿项目名称
    val brilavoProjectId: String = "-1",
    val rewardPointSymbolList: List<String> = emptyList(),
    val startTime: Long? = null,
    val tvl: String? = "",
    var currencyIconUrl : String? = "",
    var brilavoProjectDesc : String? = null,
    var brilavoProjectIcon : String? = null
)
