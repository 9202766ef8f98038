/*
 * Describes one home menu entry with optional light and dark images; only img is mutable and
 * starts as null.
 */
package com.velrivex.poloniex.domain.model

data class HomeMenu(
    val name: String,
    val link: String?,
    val imgLight: MenuImg?,
    val imgDark: MenuImg?,
    var img: String? = null
)
