/*
 * Holds a menu image's url and alt text, both nullable.
 */
package com.velrivex.poloniex.domain.model

data class MenuImg (
    val url: String?,
    val alt: String?
)
