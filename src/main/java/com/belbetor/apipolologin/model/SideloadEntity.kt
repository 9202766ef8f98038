/*
 * Holds a version string and a download URL, and either one may be null.
 */
package com.belbetor.apipolologin.model

data class SideloadEntity(
    val currentVersion: String?,
    val downloadUrl: String?
)
