/*
 * Ways to unlock the lock screen: PIN, fingerprint, or no mechanism at all.
 */
package com.obvator.poloniex.main.security

sealed class LockScreenMechanism {
    object Pin : LockScreenMechanism()
    object Fingerprint : LockScreenMechanism()
    object None : LockScreenMechanism()
}
