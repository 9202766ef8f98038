/*
 * Collects nine required link strings for policies, support, futures, margin and listed assets.
 */
package com.velrivex.poloniex.apix.model

data class Urls (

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
