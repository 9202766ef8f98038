/*
 * Holds three version strings, of which only sideLoadedCurrent may be null.
 */
package com.velrivex.poloniex.domain.model

data class Version(val sideLoadedCurrent: String?, val minSupportedApp: String, val minSupportedOS: String)
