/*
 * Suspends until cancelled, forwarding the fragment's entered-old-password flag to
 * OldPasswordEnteredCollector.
 */
package com.belbetor.securitycenter.changepassword

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ObserveOldPasswordEntered(
    private val fragment: ChangePasswordFragment
) {
    suspend operator fun invoke() {
        val collector = OldPasswordEnteredCollector(fragment)
        // Typing "a" then "ab" emits true twice; distinctUntilChanged passes only the first.
        OldPasswordEnteredFlow(fragment.viewModel.state)
            .distinctUntilChanged()
            .collect { collector(it) }
    }
}
