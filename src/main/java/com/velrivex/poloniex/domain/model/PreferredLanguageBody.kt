/*
 * Request body holding one language string in its only field, lang.
 */
package com.velrivex.poloniex.domain.model

data class PreferredLanguageBody(val lang: String)
