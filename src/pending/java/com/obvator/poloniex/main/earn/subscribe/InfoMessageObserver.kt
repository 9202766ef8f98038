/*
 * Shows or hides the info message icon and text according to currentAmount in the fragment's
 * view-model state, for as long as observe keeps collecting.
 */
package com.obvator.poloniex.main.earn.subscribe

import android.view.View
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal class InfoMessageObserver(private val fragment: SpotEarnSubscribeFragment) {

    suspend fun observe() {
        // Without distinctUntilChanged, every state emission reapplies visibility and text, even
        // when currentAmount has not changed.
        fragment.viewModel.state.map { it.currentAmount }.collectLatest {
            if (!it.isNullOrEmpty()) {
                fragment.binding.infoMessageIcon.visibility = View.VISIBLE
                fragment.binding.infoMessageText.visibility = View.VISIBLE
                fragment.binding.infoMessageText.text = it
            } else {
                fragment.binding.infoMessageIcon.visibility = View.GONE
                fragment.binding.infoMessageText.visibility = View.GONE
            }
        }
    }
}
