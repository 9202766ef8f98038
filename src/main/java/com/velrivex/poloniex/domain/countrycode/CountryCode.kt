/*
 * Holds one country's code, mobile code, image URL and id, built from a nullable response with
 * empty-string and zero defaults.
 */
package com.velrivex.poloniex.domain.countrycode

import com.velrivex.poloniex.domain.model.CountryCodeResponse

import java.io.Serializable

data class CountryCode(
    val countryCode: String,
    val cn: String,
    val en: String,
    val mobileCode: String,
    val countryImageUrl: String,
    val countryId: Int = 0
): Serializable {

    /**
     * Needs both a non-blank code and mobile code, so whitespace-only values fail.
     */
    val isValid: Boolean
            get() = countryCode.isNotBlank() && mobileCode.isNotBlank()

    companion object {
        // Each null field becomes an empty string, or 0 for the id, so the result may fail
        // isValid.
        fun fromResponse(response: CountryCodeResponse): CountryCode {
            return CountryCode(
                countryCode = response.countryCode ?: "",
                cn = response.cn ?: "",
                en = response.en ?: "",
                mobileCode = response.mobileCode ?: "",
                countryImageUrl = response.countryImageUrl ?: "",
                countryId = response.countryId ?: 0,
            )
        }

        // Orders countries by their English name
        val comparator = Comparator<CountryCode> { first, second -> first.en.compareTo(second.en) }
    }
}
