/*
 * Pre-sign-up payload whose fields are nullable yet default to empty strings.
 */
package com.velrivex.poloniex.domain.signup

data class PreSignUpData(
        val token: String?="",
        val email: String? ="",
        val phone: String? = ""

)
