package com.velrivex.poloniex.domain.model

/**
 * @description:手续费模式实体信息
 */
data class FeeModeBean(
    val mode: Int?,
)
