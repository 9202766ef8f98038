package com.velrivex.poloniex.domain.model

/**
 * @param autoSubscribeEnable 是否開啟自動申購(true:開啟 false:關閉)
 */
data class SpotEarnAutoSubscribeSwitchBody(
    val autoSubscribeEnable: Boolean
)
