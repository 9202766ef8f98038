/*
 * Enumerates single multi-factor methods and their two- and three-way combinations.
 */
package com.velrivex.poloniex.domain.mfa

enum class MFAType {
    GOOGLE,
    EMAIL,
    PHONE,

    GOOGLE_EMAIL,
    GOOGLE_PHONE,

    GOOGLE_EMAIL_PHONE,
    EMAIL_PHONE
}
