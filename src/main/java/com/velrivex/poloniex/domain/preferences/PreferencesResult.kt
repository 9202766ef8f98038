/*
 * Models a preferences load as in progress, a success holding untyped favorites, or an error.
 */
package com.velrivex.poloniex.domain.preferences

sealed class PreferencesResult {
    class InProgress : PreferencesResult()
    data class Success(val favorites: Any?) : PreferencesResult()
    data class Error(val message: String? = null) : PreferencesResult()
}
