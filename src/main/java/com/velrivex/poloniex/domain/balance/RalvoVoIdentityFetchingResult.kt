/*
 * States of an identity fetch whose Success holds an Int; Error's code defaults to -100.
 */
package com.velrivex.poloniex.domain.balance

sealed class RalvoVoIdentityFetchingResult {
    object InProgress : RalvoVoIdentityFetchingResult()

    data class Success(val identity: Int) : RalvoVoIdentityFetchingResult()

    data class Error(val message: String? = null, val code: Int? = -100): RalvoVoIdentityFetchingResult()
}
