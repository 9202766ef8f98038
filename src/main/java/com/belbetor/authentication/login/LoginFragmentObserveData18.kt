package com.belbetor.authentication.login

import kotlinx.coroutines.flow.collectLatest

// File: LoginFragmentObserveData18.kt
internal suspend fun LoginFragment.observeData18() {
    this@observeData18.passkeyManager.eventFlow.collectLatest {
                    // Posting to the root view defers the runnable until the view's pending work
                    // finishes.
                    binding.root.post(ShowLoginViewRunnable(this@observeData18))
                }
}
