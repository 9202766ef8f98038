package com.velrivex.poloniex.domain.model

/** 广告入口 */
data class HomeADBanner(
    val content: String,
    val btnText: String?,
    val adLink: String,
    val adLightImage: MenuImg?,
    val adDarkImage: MenuImg?,
    val adBgColorLight: HomeColor?,
    val adBgColorDark: HomeColor?,
    var adImg: String? = null,
    var adBgColor: String? = null,
)
