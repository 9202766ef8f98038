/*
 * Handles the clicks on a withdrawal duration history screen, with caseIndex choosing the action:
 * go back, open a currency picker, show a time-range sheet or show a blockchain picker. The
 * blockchain picker writes its choice back into the same fragment through
 * WithdrawalBlockchainSelectCallback. Whatever the case, each click is then reported to the
 * analytics tracker.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher
import com.obvator.poloniex.main.nts.trade.WithdrawDurationType
import com.obvator.poloniex.main.withdrawal2.currencylist.WithdrawCurrencySelectionFragment
import com.obvator.poloniex.main.withdrawal2.dialog.WithdrawDurationBlockchainBean
import com.obvator.poloniex.main.withdrawal2.dialog.WithdrawDurationBlockchainSelectDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class WithdrawalDurationClickListener(val fragment: WithdrawalHistoryDurationFragment, val caseIndex: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> {
                fragment.activity?.onBackPressed()
            }
            1 -> {
                // The picker is shown through CommonController.addFragment, and the safe call
                // skips it when that hook is null. Its selection goes to LambdaDispatcher with
                // index 28 and both fragments.
                val fragment1 = WithdrawCurrencySelectionFragment()
                fragment1.onCurrencySelected = LambdaDispatcher(28, fragment, fragment1)
                CommonController.addFragment?.invoke(fragment1)
            }
            2 -> {
                // Builds three fixed ranges and marks the one whose key equals selectedRange; for
                // example, a stored "3days" checks only the second item. A null bottomSheet means
                // nothing is shown.
                val list = arrayListOf<WithdrawDurationType>()
                list.add(
                    WithdrawDurationType(
                        fragment.selectedRange == "24hours",
                        fragment.getString(R.string.last_24_hours),
                        "24hours"
                    )
                )
                list.add(
                    WithdrawDurationType(
                        fragment.selectedRange == "3days",
                        fragment.getString(R.string.last_3_days),
                        "3days"
                    )
                )
                list.add(
                    WithdrawDurationType(
                        fragment.selectedRange == "7days",
                        fragment.getString(R.string.last_7_days),
                        "7days"
                    )
                )
                fragment.bottomSheet?.setItems(list)
                fragment.bottomSheet?.show()
            }
            else -> {
                val viewModel = fragment.viewModel
                // A currency with no blockchains, or no current currency, gives an empty dialog
                // list.
                val opened =
                    viewModel.state.value.currentNewCurrency?.blockchains?.toMutableList()
                        ?: arrayListOf()
                val dialog =
                    WithdrawDurationBlockchainSelectDialog(fragment.requireContext(), opened.map {
                        // A chain counts as selected when its display name matches the current
                        // label text, not its blockchain id.
                        WithdrawDurationBlockchainBean(
                            it,
                            it.blockchainDisplayName == fragment.binding.minimumLayout.text
                        )
                    }, WithdrawalBlockchainSelectCallback(fragment, 0))
                dialog.show()
            }
        }
        // Runs after every case, including back navigation.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
