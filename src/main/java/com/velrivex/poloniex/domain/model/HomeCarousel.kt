/*
 * Carousel item data; openingTime is nullable, and icon alone is mutable, defaulting to null.
 */
package com.velrivex.poloniex.domain.model

data class HomeCarousel(
    val tag: String,
    val title: String,
    val currency: String,
    val module: String,
    val typeName: String,
    val link: String,
    val openingTime: Long?,
    var icon: String? = null,
)
