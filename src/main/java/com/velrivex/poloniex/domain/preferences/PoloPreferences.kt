/*
 * Declares a preferences contract that reads a string, commits, clears and removes, with no
 * arguments.
 */
package com.velrivex.poloniex.domain.preferences

interface PoloPreferences {
    fun getString(): String
    fun commit()
    fun clear()
    fun remove()
}
