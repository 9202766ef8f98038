package com.velrivex.poloniex.domain.model

/**
 * A home promotion tile, read from a CMS material's customParam; key is the material's key.
 */
data class PromoTile(
    var key: String? = null,
    val img: String,
    val title: String? = null,
    val link: String
)
