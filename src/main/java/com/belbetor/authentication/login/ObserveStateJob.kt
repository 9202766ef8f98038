/*
 * Keeps the fragment's loading dialog in step with the view model's isLoading flag, showing it
 * when loading starts and dismissing it when loading ends.
 */
package com.belbetor.authentication.login

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class ObserveStateJob(private val fragment: LoginFragment) {
    suspend fun run() {
        // Because of distinctUntilChanged, show or dismiss runs only when isLoading flips, not on
        // every state update.
        fragment.viewModel.state
            .map { it.isLoading }
            .distinctUntilChanged()
            .collectLatest { loading ->
                with(fragment) {
                    if (loading) {
                        // A null dialog or a detached activity leaves the screen unchanged.
                        loadingDialog?.let { dialog ->
                            activity?.let {
                                // Skips a second show and avoids showing a dialog on a window that
                                // is finishing or already destroyed.
                                if (!dialog.isShowing &&
                                    it.isFinishing.not() &&
                                    it.isDestroyed.not()
                                ) {
                                    dialog.show()
                                }
                            }
                        }
                    } else {
                        loadingDialog?.let {
                            if (it.isShowing) {
                                it.dismiss()
                            }
                        }
                    }
                }
            }
    }
}
