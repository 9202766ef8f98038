/*
 * Holds Android settings: store link, sideload and version data, and feature switches.
 */
package com.belbetor.apipolologin.model

data class AndroidEntity(
    val appStoreUrl: String,
    val sideload: SideloadEntity,
    val version: VersionEntity,
    val featureSwitches: FeatureSwitchesAndroid
)
