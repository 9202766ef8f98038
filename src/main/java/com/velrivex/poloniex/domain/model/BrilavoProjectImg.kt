/*
 * Holds a project image's day and night links, and either one may be null.
 */
package com.velrivex.poloniex.domain.model

data class BrilavoProjectImg(
    val dayLink: String?,
    val nightLink: String?
)
