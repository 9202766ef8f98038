/*
 * Holds banner fields; only key is mutable and nullable.
 */
package com.velrivex.poloniex.domain.cms

data class CmsActivityBanner(
        var key: String?,
        val image: ImgLinkBean,
        val title: String,
        val link: String,
        val closeable: String
)
