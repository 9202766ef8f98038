package com.velrivex.poloniex.domain.model.reskating

/**
 * projectId is an Int here, while BrilavoCoin and BrilavoAssets hold it as a String.
 */
data class CoinSetting (
    val projectId: Int,
    val state: Int
)
