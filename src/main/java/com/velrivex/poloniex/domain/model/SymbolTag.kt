package com.velrivex.poloniex.domain.model

/**
 * Every field is required, and sort and state are held as strings.
 */
data class SymbolTag(
    val id: String, //标签ID
    val tagName: String, //标签名称
    val state: String, //状态
    val sort: String //排序
)
