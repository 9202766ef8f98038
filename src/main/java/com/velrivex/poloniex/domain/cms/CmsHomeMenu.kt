/*
 * Cms home menu entry whose shown image CmsImg picks from the theme flag.
 */
package com.velrivex.poloniex.domain.cms

/**
 * 首頁菜單(選單) Cms
 */
data class CmsHomeMenu(
    var key: String? = null,
    var name: String? = null,
    val img: CmsImg,
    val link: String,
    val title: String,
) {
    fun getShowImg(isDark: Boolean): String {
        return img.getShowImg(isDark)
    }
}
