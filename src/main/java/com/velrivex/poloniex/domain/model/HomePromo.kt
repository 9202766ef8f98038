/*
 * Describes a home promo whose title, subtitle and link are required; only img is mutable and
 * starts as null.
 */
package com.velrivex.poloniex.domain.model

data class HomePromo(
    val title: String,
    val subTitle: String,
    val link: String,
    val imgLight: MenuImg?,
    val imgDark: MenuImg?,
    var img: String? = null
)
