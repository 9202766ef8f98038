/*
 * Immutable, parcelable data for an announcement banner: a message, one link label and target, and
 * a nullable closable flag that defaults to true.
 */
package com.velrivex.poloniex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnnouncementBanner(
    val messageText: String,
    val linkText: String,
    val linkUrl: String,
    val isClosable: Boolean? = true,
    ):Parcelable {

    /**
     * Yields the same text a data class would generate, so a renamed or added field must be
     * changed here too or the output drifts.
     */
    override fun toString(): String {
        return "AnnouncementBanner(messageText=$messageText, linkText=$linkText, linkUrl=$linkUrl, isClosable=$isClosable)"
    }
}
