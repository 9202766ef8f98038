/*
 * Reflects the view model's hasChainMemoError flag in the memo error text view, showing a fixed
 * message when the flag is set and hiding the view otherwise.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.view.View
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class MemoErrorObserver(private val fragment: NewAddressFragment) {

    suspend fun observe() {
        fragment.viewModel.state
            .map { it.hasChainMemoError }
            .distinctUntilChanged()
            .collectLatest { hasError -> showMemoError(hasError) }
    }

    private fun showMemoError(hasError: Boolean) {
        if (hasError) {
            fragment.binding.tvMemoError.apply {
                visibility = View.VISIBLE
                text = fragment.getString(R.string.invalid_memo_status)
            }
        } else {
            fragment.binding.tvMemoError.apply {
                visibility = View.GONE
                text = null
            }
        }
    }
}
