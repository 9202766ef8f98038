/*
 * Carries an upload URL, a file URL and a content type; every field has a default, so it can be
 * built with no arguments.
 */
package com.velrivex.poloniex.domain.model

data class UploadTokenBean(
    val uploadUrl: String = "",
    val fileUrl: String = "",
    val contentType: String = ""
)
