/*
 * Bundles email, text, attached files and OS fields; osType defaults to android.
 */
package com.velrivex.poloniex.domain.model

data class SubmitNoteRequestBody(
    val email: String,
    val content: String,
    val fileList: List<FileBean>,
    val osVersion: String,
    val osType: String = "android"
)
