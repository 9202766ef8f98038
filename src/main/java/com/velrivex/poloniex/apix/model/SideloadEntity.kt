/*
 * Gives a current version and a download URL, either of which may be null.
 */
package com.velrivex.poloniex.apix.model

data class SideloadEntity (
val currentVersion: String?,
    val downloadUrl: String?
)
