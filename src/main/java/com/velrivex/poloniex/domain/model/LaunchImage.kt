/*
 * Pairs a link with optional light-theme and dark-theme images.
 */
package com.velrivex.poloniex.domain.model

data class LaunchImage(
    val id: String?,
    val link: String,
    val imgLight: MenuImg?,
    val imgDark: MenuImg?
)
