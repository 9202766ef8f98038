/*
 * Handles each message pair by loading the fragment's loading view lazily and then toasting the
 * pair's second element, while the first element is ignored.
 */
package com.obvator.poloniex.main.me.cs

import com.velrivex.design.view.PoloToast
import kotlinx.coroutines.CoroutineScope

internal class LazyLoadToastCollector(
    private val scope: CoroutineScope,
    private val fragment: NoteFragment,
) : suspend (Pair<String?, String?>) -> Unit {

    override suspend fun invoke(value: Pair<String?, String?>) {
        val (_, error) = value

        // This runs for every pair, even one with a null error, before any toast is shown.
        fragment.binding.loadingView.loadLazily()

        // Only a non-empty error message is shown to the user.
        if (!error.isNullOrEmpty()) {
            PoloToast.show(
                fragment.requireContext(),
                error,
                PoloToast.Duration.SHORT,
            )
        }
    }
}
