/*
 * Describes a file by its two links, name and MIME type; only url can be reassigned.
 */
package com.velrivex.poloniex.domain.model.news

data class ContentFileUpload (
    var url: String,
    val urlForDownload: String,
    val fileName: String,
    val mimeType: String
)
