/*
 * Reloads the state list when the pull-to-refresh header fires, with the fetch running in a
 * coroutine owned by the fragment's view model.
 */
package com.obvator.poloniex.main.state

import androidx.lifecycle.viewModelScope
import com.velrivex.design.view.PullToRefreshLayout
import kotlinx.coroutines.launch

class HeaderRefreshListener(private val fragment: CoinStateFragment) :
    PullToRefreshLayout.PullToRefreshListener {

    override fun onHeaderRefresh() {
        fragment.viewModel.let { viewModel ->
            viewModel.viewModelScope.launch {
                viewModel.run { getStateList() }
            }
        }

    }
}
