package com.velrivex.poloniex.domain.cms

/**
 * 首頁跑馬燈 Cms
 */
data class CmsHomeCarousel(
    var key: String? = null,
    var name: String? = null,
    val openingTime: Long? = null,
    val currency: String,
    val title: String,
    val module: String,
    val type: String,
    val link: String,
    val tag: String? = null,
    var icon: String? = null
)
