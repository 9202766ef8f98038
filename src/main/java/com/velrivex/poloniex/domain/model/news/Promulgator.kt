package com.velrivex.poloniex.domain.model.news

/**
@description: Promulgator.kt 发表者
 */
data class Promulgator(val title: String, val logo: String)
