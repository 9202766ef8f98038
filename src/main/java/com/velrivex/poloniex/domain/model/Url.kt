/*
 * Groups support, legal, store, futures, margin and asset-list links as strings; only
 * sideLoadedDownload is nullable, so every other link must be present.
 */
package com.velrivex.poloniex.domain.model

data class Url(
    val privacyPolicy: String,
    val support: String,
    val supportForm: String,
    val termsOfService: String,
    val appStore: String,
    val sideLoadedDownload: String?,
    val futuresSupport: String,
    val futuresShare: String,
    val marginSupport: String,
    val marginAbout: String,
    val listedAssets: String
)
