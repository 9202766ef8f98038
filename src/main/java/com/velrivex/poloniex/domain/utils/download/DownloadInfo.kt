/*
 * Tracks one download: target file, source link, total and written bytes.
 */
package com.velrivex.poloniex.domain.utils.download

data class DownloadInfo(
    var fileName: String,
    val downloadUrl: String,
    val totalLength: Long,
    var downloadLength: Long = 0
)
