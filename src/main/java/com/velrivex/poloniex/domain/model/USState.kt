/*
 * Pairs a string code with a CharSequence name; the empty companion object lets extensions be
 * declared on USState.Companion.
 */
package com.velrivex.poloniex.domain.model

data class USState(val code: String, val name: CharSequence) {
    companion object
}
