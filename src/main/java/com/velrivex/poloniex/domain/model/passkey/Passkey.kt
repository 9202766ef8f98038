/*
 * Immutable passkey record with timestamps, a remark and optional device and storage-media
 * details; getUrl chooses between the two icon strings by theme.
 */
package com.velrivex.poloniex.domain.model.passkey

data class Passkey(
    val passKeyId: String,
    val platformType: Int,
    val lastUseTime: Long,
    val remark: String,
    val createTime: Long,
    val deviceBindPassKey: Boolean? = false,
    val storageMedia: String? = null,
    val storageMediaIcon: String? = null,
    val storageMediaIconDark: String? = null,
    val deviceModel: String? = null,
) {
    // Falls back to the light icon when no dark icon is set
    fun getUrl(dark: Boolean): String? {
        // An empty dark icon string counts as unset like null, and the result is null whenever the
        // light icon is chosen but null.
        return if (dark && !storageMediaIconDark.isNullOrEmpty()) {
            storageMediaIconDark
        } else {
            storageMediaIcon
        }
    }
}
