/*
 * Holds the home-screen configuration, and every section, including the launch image, may be null.
 */
package com.velrivex.poloniex.domain.model

data class HomeConfigBean(
    val launchImage: LaunchImage?,
    val menus: List<HomeMenu>?,
    val homePromos: List<HomePromo>?,
    val homeCarousels: List<HomeCarousel>?,
    val homeAdBanners: List<HomeADBanner>?
)
