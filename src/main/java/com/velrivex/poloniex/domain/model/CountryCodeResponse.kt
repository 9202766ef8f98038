/*
 * One country entry where every field may be null; strings default to empty and the id to null.
 */
package com.velrivex.poloniex.domain.model

data class CountryCodeResponse(
    val countryCode: String? = "",
    val cn: String? = "",
    val en: String? = "",
    val mobileCode: String? = "",
    val countryImageUrl: String? = "",
    val countryId: Int? = null,
)
