/*
 * Two outcomes for when the primary unlock fails: fall back to PIN entry, or sign out.
 */
package com.obvator.poloniex.main.security

sealed class FallbackMechanism {
    object Pin : FallbackMechanism()
    object SignOut : FallbackMechanism()
}
