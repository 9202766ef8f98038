/*
 * Holds three names for one entry: short, display and full.
 */
package com.velrivex.poloniex.domain.model

data class EvmBean(
    /**
     * Short name
     */
    val name: String,
    /**
     * -- 显示名称
     */
    val displayName: String,
    /**
     * -- 全称
     */
    val fullName: String,
)
