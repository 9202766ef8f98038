/*
 * Pairs an uploaded file's key with its image URL, and is Serializable so it can be passed as
 * serialized data.
 */
package com.velrivex.poloniex.domain.model

import java.io.Serializable

data class UploadFileResult(
    val key: String,
    val imgUrl: String
):Serializable
