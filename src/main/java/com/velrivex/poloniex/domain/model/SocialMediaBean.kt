/*
 * Groups three nullable lists of MediaBean entries, each defaulting to an empty list rather than
 * null.
 */
package com.velrivex.poloniex.domain.model

data class SocialMediaBean(
    val twitter: List<MediaBean>? = emptyList<MediaBean>(),
    val tg: List<MediaBean>? = emptyList<MediaBean>(),
    val link: List<MediaBean>? = emptyList<MediaBean>()
)
