package com.velrivex.poloniex.domain.model

/**
 * The app's remote configuration: versions, feature switches, links, marketing preferences and
 * properties.
 */
data class RemoteConfig(
    val version: Version,
    val featureFlag: FeatureFlag,
    val urls: Url,
    val preferences: Map<String, Int>?,
    val properties: RemoteConfigProperties
)
