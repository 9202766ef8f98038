/*
 * Shows the fragment's htx button when tokenFlow emits; the value is ignored and nothing here
 * hides the button again.
 */
package com.belbetor.authentication.login

import android.view.View
import kotlinx.coroutines.flow.collectLatest

internal class ObserveHtxJob(private val fragment: LoginFragment) {
    suspend fun run() {
        fragment.viewModel.tokenFlow.collectLatest {
            fragment.run {
                binding.htxButton.visibility = View.VISIBLE
            }
        }
    }
}
