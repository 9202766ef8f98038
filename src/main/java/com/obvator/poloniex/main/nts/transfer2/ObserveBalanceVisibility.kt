/*
 * Sets visibility of the auto-borrow switch, its label and the borrow group from the view model's
 * borrow-support flag, the target balance type and the view model's auto-borrow setting.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.view.View
import com.obvator.poloniex.main.transferbalances2.BalanceType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Shows or hides the extra controls when the target balance is futures or copy trading.
 */
internal suspend fun TransferFragment.observeBalanceVisibility() {
    // Only a change of the flag runs the block, and balanceTypeTo and autoBorrowEnabled are read
    // at that moment, so changing either of them alone leaves visibility as it was.
    viewModel.state.map { it.currencySupportBorrow }.distinctUntilChanged().collectLatest { currencySupportBorrow ->
        if (currencySupportBorrow && (balanceTypeTo == BalanceType.Futures || balanceTypeTo == BalanceType.RalvoVo)) {
            binding.switchAutoBorrow.visibility = View.VISIBLE
            binding.tvAutoBorrow.visibility = View.VISIBLE
            binding.groupBorrow.visibility = if (viewModel.autoBorrowEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            binding.switchAutoBorrow.visibility = View.GONE
            binding.tvAutoBorrow.visibility = View.GONE
            binding.groupBorrow.visibility = View.GONE
        }
    }
}
