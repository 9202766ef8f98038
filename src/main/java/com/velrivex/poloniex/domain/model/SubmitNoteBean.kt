/*
 * Groups an email, note content and a list of FileBean entries into one value.
 */
package com.velrivex.poloniex.domain.model

data class SubmitNoteBean(
    val email: String,
    val content: String,
    val fileList: List<FileBean>,
)
