/*
 * Holds nine required link strings for the policy, terms, support, futures, margin and
 * listed-assets pages.
 */
package com.belbetor.apipolologin.model

data class Urls(
    val privacyPolicy: String,
    val support: String,
    val supportForm: String,
    val termsOfService: String,
    val futuresSupport: String,
    val futuresShare: String,
    val marginSupport: String,
    val marginAbout: String,
    val listedAssets: String
)
