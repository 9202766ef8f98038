/*
 * Plain data for a launch image: an alt text and source for now and for the future, plus a link;
 * every field may be null.
 */
package com.velrivex.poloniex.domain.model

data class AppLaunchImage(
    val futureImageAlt: String?,
    val futureImageSrc: String?,
    val imageLink: String?,
    val nowImageAlt: String?,
    val nowImageSrc: String?
) {
    /**
     * Spells out every field, matching the data class's generated format.
     */
    override fun toString(): String {
        return "AppLaunchImage(futureImageAlt=$futureImageAlt, futureImageSrc=$futureImageSrc, imageLink=$imageLink, nowImageAlt=$nowImageAlt, nowImageSrc=$nowImageSrc)"
    }
}
