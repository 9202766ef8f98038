/*
 * Applies the login state without a forced refresh, suspending for as long as onLogin does.
 */
package com.obvator.poloniex.main.me

internal suspend fun MeFragment.setUpLoginState() {
    onLogin(false)
}
