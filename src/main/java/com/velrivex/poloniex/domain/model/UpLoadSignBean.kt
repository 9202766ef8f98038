/*
 * Groups a string map with two URLs; every field defaults to empty.
 */
package com.velrivex.poloniex.domain.model

data class UpLoadSignBean(
    val fields: Map<String, String> = emptyMap(),
    val previewUrl: String = "",
    val url: String = ""
)
