/*
 * Passes forceRefresh to loadSavedAccount and sends every emission to one new LoginStateCollector,
 * suspending until the flow completes.
 */
package com.obvator.poloniex.main.me

internal suspend fun MeFragment.onLogin(forceRefresh: Boolean) {
    loadSavedAccount(forceRefresh).collect(LoginStateCollector(this))
}
