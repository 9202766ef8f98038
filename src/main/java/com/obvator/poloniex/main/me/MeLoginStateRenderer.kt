/*
 * Suspend callable that passes a login flag to the fragment's handleLoginState.
 */
package com.obvator.poloniex.main.me

internal class MeLoginStateRenderer(private val fragment: MeFragment) {
    suspend operator fun invoke(value: Boolean) {
        fragment.handleLoginState(value)
    }
}
