/*
 * Handles two callbacks from the wallet transaction fragment. Kind 0 takes a picked coin pair,
 * stores it as the coin filter in the view model and starts a pull-to-refresh. Any other kind
 * takes a tapped wallet record and opens a withdrawal or deposit detail screen through the shared
 * fragment-adding hook, chosen by the fragment's data type.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.os.Bundle
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.CmActivityWalletWithdrawalBinding
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.bean.WalletRecordItem
import com.obvator.poloniex.main.activity.filter.CoinCondition
import com.obvator.poloniex.main.activity.search.PairBean
import com.obvator.poloniex.main.common.CommonController

// The record list's tap callback is also known by this name.
typealias WalletRecordCallback = ControllerCallback

class ControllerCallback(
    val fragment: ActivityWalletTransactionFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val item = value as PairBean
                // A pair named with the localized "all" label resets to the default condition
                // instead of filtering on that label.
                val newCondition = if (item.name == fragment.getString(R.string.all)) {
                    CoinCondition.getDefaultCondition()
                } else {
                    CoinCondition(item.name, false)
                }
                // The untyped reducer is cast to the typed one; built with kind 0, it copies a
                // transaction state, which matches this view model.
                @Suppress("UNCHECKED_CAST")
                (fragment.viewModel as ActivityWalletTransactionViewModel).updateState(
                    CoinConditionUpdate(newCondition, 0) as (ActivityWalletTransactionViewModel.UiState) -> ActivityWalletTransactionViewModel.UiState
                )
                (fragment.binding as CmActivityWalletWithdrawalBinding).refreshLayout.autoRefresh()
            }
            else -> {
                val item = value as WalletRecordItem
                when (fragment.dataType) {
                    DataType.WalletWithdrawals -> {
                        // When no fragment-adding hook is set, the tap does nothing.
                        val fm = CommonController.addFragment
                        if (fm != null) {
                            // Withdrawal details receive only the record's request id.
                            val targetFragment = WithdrawalDetailFragment.newFragment(item.requestId)
                            fm(targetFragment)
                        }
                    }
                    DataType.WalletDeposits -> {
                        val fm = CommonController.addFragment
                        if (fm != null) {
                            // Deposit details receive the whole record as a parcelable under the
                            // key "item".
                            val targetFragment = DepositDetailFragment().apply {
                                arguments = Bundle().apply {
                                    putParcelable("item", item)
                                }
                            }
                            fm(targetFragment)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
