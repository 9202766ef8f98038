/*
 * Home ad banner data whose background colour depends on the mutable isDark flag.
 */
package com.velrivex.poloniex.domain.cms

data class CmsHomeAdBanner(
        var key: String? = null,
        var name:String? = null,
        val bgNightColor: String?,
        val bgDayColor: String,
        val title: String,
        val link: String,
        val img: CmsImg,
        var isDark: Boolean = false
) {
    /**
     * Returns the night colour only when isDark is set and it is non-null and non-empty; otherwise
     * returns bgDayColor.
     */
    fun getBgColor(): String {
        if (isDark && bgNightColor != null && bgNightColor.isNotEmpty()) {
            return bgNightColor
        }
        return bgDayColor
    }
}
