/*
 * Handles clicks for many controls of WithdrawalFragment with a single class, where viewType,
 * fixed at construction, picks the action. Actions show info dialogs, clear the amount field,
 * navigate back or to history, record and address-book screens, open the network selection dialog
 * or start the scanner. Each branch reads the view model's live values at click time, and most do
 * nothing when the value they need is still null. Navigation goes through CommonController's
 * nullable openFragment and addFragment, so nothing opens while they are unset.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.view.View
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.WithdrawalAddressBean
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.formatMoney
import com.obvator.poloniex.main.activity.cm.ActivityType
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.container.CMActivityFragment
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.withdrawal.settings.dialogs.WithdrawalArrivedSetDialog
import com.obvator.poloniex.main.withdrawal2.addressbook.WithdrawalAddressBookFragment
import com.obvator.poloniex.main.withdrawal2.record.WithdrawalAddressSuccessRecordFragment
import com.obvator.poloniex.widget.dialog.PoloCommonDialog

class WithdrawalFragmentClickListener(
    private val fragment: WithdrawalFragment,
    private val viewType: Int
): View.OnClickListener {
    /**
     * The clicked view p0 is ignored; behaviour depends only on viewType.
     */
    override fun onClick(p0: View?) {
        when(viewType) {
            0 -> {
                with(fragment.viewModel) {
                    // Nothing is shown until a blockchain has been selected.
                    blockchain.value?.let { blockchainBean ->
                        DialogFutureAddress(
                            fragment.requireContext(),
                            blockchainBean,
                            fragment.navigationManager
                        ).show()
                    }
                }
            }
            1 -> {
                fragment.binding.amountInput.setText("")
            }
            2 -> {
                with(fragment.viewModel) {
                    // The dialog starts on the current fee type, or FEE_FROM_AMOUNT when none is
                    // set, and reports the choice through WithdrawalFragmentCallback with 0.
                    WithdrawalArrivedSetDialog(fragment.requireContext(), feeType.value ?: WithdrawalFeeType.FEE_FROM_AMOUNT, WithdrawalFragmentCallback(fragment, 0)).show()
                }
            }
            3 -> {
                with(fragment.viewModel) {
                    var min = feeInfo.value
                    var max = addressState.value
                    // The dialog is shown only when both feeInfo and addressState are set. For a
                    // non-USD quote currency, each amount is multiplied by multiplier and
                    // relabelled: with multiplier 2, an amount of 10 becomes Money(20,
                    // exchangeQuoteCurrency).
                    if (min != null && max != null) {
                        if ("USD" != exchangeQuoteCurrency) {
                            min = Money(multiplier.times(min.amount), exchangeQuoteCurrency)
                        }
                        if ("USD" != exchangeQuoteCurrency) {
                            max = Money(multiplier.times(max.amount), exchangeQuoteCurrency)
                        }
                        // Both formatted strings use exchangeDecimals as their digit arguments and
                        // are shown as fiat with a currency symbol.
                        val digit = exchangeDecimals
                        val display = MoneyFormatter.CurrencyType.FIAT
                        val format = MoneyFormatter.MoneyFormat.SYMBOL
                        val minString = fragment.requireContext().formatMoney(min, display, format, digit, digit)
                        val maxString = fragment.requireContext().formatMoney(max, display, format, digit, digit)
                        WithdrawalLimitAmountDialog(
                            context = fragment.requireContext(),
                            minAmount = minString,
                            maxAmount = maxString
                        ).show()
                    }
                }
            }
            4 -> {
                PoloCommonDialog(
                    fragment.requireContext(),
                    fragment.requireContext().getString(R.string.memo_label),
                    fragment.getString(R.string.memo_tag_tip),
                    fragment.requireContext().getString(R.string.understand_btn)
                ).show()
            }
            5 -> {
                // Both steps are skipped when the fragment has no activity.
                fragment.activity?.let { ViewUtils.hideKeyboard(it) }
                fragment.activity?.onBackPressed()
            }
            6 -> {
                fragment.activity?.let { ViewUtils.hideKeyboard(it) }
                // The keyboard is hidden before the wallet withdrawals list opens.
                CommonController.openFragment?.invoke(CMActivityFragment.getFragment(
                    cmType = ActivityType.Wallet,
                    dataType = DataType.WalletWithdrawals
                ))
            }
            7 -> {
                CommonController.openFragment?.invoke(
                    WithdrawalHistoryDurationFragment.create(
                        selectedCurrency = fragment.viewModel.selectedCurrency.value,
                        blockChanId = fragment.viewModel.blockchain.value?.blockchain
                    )
                )
            }
            8 -> {
                // Display fields are filled on every bean before any screen opens. If the currency
                // or blockchain is not found in currencyList, the interpolated network text reads
                // "null(null)".
                fragment.addressSuccessBean?.let {
                    with(fragment.viewModel) {
                        for (bean in it.data) {
                            bean.coinUrl = getCoinDisplayName(bean.currency)
                            val currency = currencyList.firstOrNull { cur -> cur.currency == bean.currency }
                            val networkBean = currency?.blockchains?.firstOrNull { it.blockchain == bean.blockchain }
                            bean.network = "${networkBean?.blockchainFullName}(${networkBean?.blockchainDisplayName})"
                        }
                        // The record screen opens only when count is positive, and the cast
                        // requires data to be an ArrayList at runtime.
                        if (it.count > 0) {
                            CommonController.addFragment?.invoke(WithdrawalAddressSuccessRecordFragment.create(data = it.data as ArrayList<WithdrawalAddressBean>))
                        }
                    }
                }
            }
            9 -> {
                with(fragment.viewModel) {
                    val currentBlockchain = blockchain.value
                    // Nothing happens until fee info is loaded. Each network entry is marked
                    // selected by comparing its blockchain id with the current selection before
                    // the dialog is shown.
                    withdrawalFeeState.value?.let { info ->
                        fragment.networkSelectionDialog.apply {
                            selectedNetworkName = queryText
                            withdrawalFeeInfo = info

                            val selectedId = currentBlockchain?.blockchain
                            blockchainSelectionList.forEach { bean ->
                                bean.isSelected = bean.blockchain.blockchain == selectedId
                            }
                            // Refreshing the adapter before showing makes the new selection marks
                            // visible; a null adapter skips the refresh.
                            adapter?.notifyDataSetChanged()
                            dialog.show()
                        }
                    }
                }
            }
            10 -> {
                // The address book opens for the currency in queryText.
                CommonController.openFragment?.invoke(
                    WithdrawalAddressBookFragment.create(
                        currency = fragment.viewModel.queryText,
                        from = 0
                    )
                )
            }
            else -> {
                // Every viewType not listed above opens the scanner with request code 111.
                fragment.openScanner(fragment.requireActivity(), 111)
            }
        }
    }
}
