package com.velrivex.poloniex.domain.cms

/**
 * 首頁公告 Cms
 */
data class CmsHomeAnnouncement(
    var key: String? = null,
    var name: String? = null,
    var link: String,
    var message: String,
)
