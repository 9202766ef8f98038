/*
 * Names a file and its type; both fields are required because neither has a default.
 */
package com.velrivex.poloniex.domain.model

data class UploadTokenRequestBody(
    val filename: String,
    val fileType: String
)
