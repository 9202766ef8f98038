/*
 * Carries the minimum supported app and OS versions, both kept as non-null strings.
 */
package com.belbetor.apipolologin.model

data class VersionEntity(
        val minSupportedAppVersion: String,
        val minSupportedOSVersion: String
)
