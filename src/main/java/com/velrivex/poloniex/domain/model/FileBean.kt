/*
 * Groups a file's name, url, type and contentBytes strings, each with a default value.
 */
package com.velrivex.poloniex.domain.model

data class FileBean(
    val name: String = "",
    val url: String = "",
    val type: String = "",
    val contentBytes: String = ""
)
