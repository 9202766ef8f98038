/*
 * Suspends while collecting passkey events; each event posts ShowLoginViewRunnable onto the
 * fragment root view's message queue.
 */
package com.belbetor.authentication.login

import kotlinx.coroutines.flow.collectLatest

// File: LoginFragmentPasskeyEventObserver.kt
internal suspend fun LoginFragment.observePasskeyEvents() {
    this@observePasskeyEvents.passkeyManager.eventFlow.collectLatest {
                    binding.root.post(ShowLoginViewRunnable(this@observePasskeyEvents))
                }
}
