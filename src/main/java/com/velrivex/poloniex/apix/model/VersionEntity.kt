/*
 * Gives the lowest supported app and OS versions, both kept as strings.
 */
package com.velrivex.poloniex.apix.model

data class VersionEntity (
val minSupportedAppVersion: String,
    val minSupportedOSVersion: String
)
