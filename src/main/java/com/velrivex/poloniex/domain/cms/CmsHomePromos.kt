/*
 * Cms home promo card whose image CmsImg picks per theme.
 */
package com.velrivex.poloniex.domain.cms

/**
 * 首頁Promos定义
 */
data class CmsHomePromos(
    var key: String? = null,
    var name: String? = null,
    val img: CmsImg,
    val link: String,
    val title: String,
    val subTitle: String,
    var isDark: Boolean = false,
) {
    /**
     * The isDark argument shadows the stored isDark field.
     */
    fun getShowImg(isDark: Boolean): String {
        return img.getShowImg(isDark)
    }
}
