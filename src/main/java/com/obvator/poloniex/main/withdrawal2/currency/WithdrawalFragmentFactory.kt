/*
 * Carries out one of several withdrawal-screen actions for WithdrawalFragment, chosen by viewType,
 * and returns the result cast to T. Some branches build and return a dialog; others run an action
 * and return Unit, and branch 5 returns a Boolean, so each caller must ask for the T that matches
 * its branch. Branches create one another: the confirm dialog (2) runs the address check (0), and
 * the auto-borrow toggle (5) shows the cross-margin dialog (6), whose listener enables cross
 * margin (4). Branches 0, 4 and 5 read and write state shared through fragment.viewModel.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.net.Uri
import androidx.core.content.edit
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.nts.trade.dialog.OpenCrossMarginDialog
import com.obvator.poloniex.main.state.SwitchSupplier
import com.obvator.poloniex.main.withdrawal.v3.dialog.TokenDelistingDialog
import com.obvator.poloniex.main.withdrawal.v3.dialog.WithdrawalConfirmDialog
import com.obvator.poloniex.main.withdrawal.v3.dialog.WithdrawalNetworkSelectionDialog
import com.obvator.poloniex.main.withdrawal2.addressbook.set.ActionDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * Lazy dialog initializers and callbacks of [WithdrawalFragment], selected by [viewType].
 */
class WithdrawalFragmentFactory<T>(
    private val fragment: WithdrawalFragment,
    private val viewType: Int
): () -> T {
    /**
     * The when yields Any, and the cast to T is unchecked and erased, so a wrong T surfaces only
     * where the caller uses the returned value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when(viewType) {
        0 -> {
            with(fragment.viewModel) {
                val blockChainInfo = blockchain.value
                // The memo is only sent for memo-type blockchains; it is blank otherwise,
                // including when no blockchain is selected.
                val memoValue = if (blockChainInfo?.isMemoCurrencyType() == true) {
                    memo.value.orEmpty()
                } else {
                    ""
                }
                val address = this.address.value.orEmpty()
                // Any exception from checkAmount or checkAddressVerified is caught and the Result
                // is dropped, so this branch returns Unit whether the check runs or fails.
                runCatching {

                    val currency = queryText
                    val network = blockChainInfo?.blockchain
                    val amount = checkAmount()

                    checkAddressVerified(
                        accountId = "",
                        currency = currency,
                        blockChain = network.orEmpty(),
                        amount = amount,
                        address = address,
                        memo = memoValue
                    )

                }
            }
            Unit
        }
        1 -> {
            // The fiat currency for display comes from shared preferences, and a chosen network is
            // passed to WithdrawalInputHandler with 18.
            WithdrawalNetworkSelectionDialog(
                context = fragment.requireContext(),
                fiatCurrency = fragment.sharedPreferences.getCurrency(),
                onItemSelected = WithdrawalInputHandler(fragment, 18),
                stateProvider = SwitchSupplier(3)
            )
        }
        2 -> {
            // Confirming runs branch 0, so the amount and address check starts from the confirm
            // button.
            WithdrawalConfirmDialog(
                context = fragment.requireContext(),
                onConfirm = WithdrawalFragmentFactory<Unit>(fragment, 0),
                onRightClick = { SwitchSupplier(4)() }
            )
        }
        3 -> {
            fragment.sendSecurityVerify()
            Unit
        }
        4 -> {
            with(fragment.viewModel) {

                // A successful enable sets marginEnabled, which branch 5 reads. Errors go to
                // ActionDispatcher(11), and the subscription is added to the view model's
                // disposables.
                crossMarginManager.crossMarginRepository.enableCrossMargin()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ marginEnabled = true }, { ActionDispatcher(11)(it) })
                    .addTo(disposables)

            }
            Unit
        }
        5 -> {
            // The switch's current state is negated to get the state the tap asks for: if it is
            // off now, autoBorrow is true.
            val autoBorrow = fragment.binding.autoBorrowSwitch.currentChecked.not()
            with(fragment.viewModel) {
                // Turning auto borrow on without cross margin asks to open it first.
                if (autoBorrow && marginEnabled != true) {
                    // Returns true when the change is held back and the cross-margin dialog is
                    // shown instead, and false when the new value is applied.
                    WithdrawalFragmentFactory<OpenCrossMarginDialog>(fragment, 6)().show()
                    true
                } else {
                    autoBorrowSwitch.setOrPostValue(autoBorrow)
                    // Persisted so the auto-borrow choice is kept in shared preferences as well as
                    // in the live value.
                    fragment.sharedPreferences.edit { putBoolean("withdrawal_auto_borrow_switch", autoBorrow) }
                    false
                }
            }
        }
        6 -> {
            // Links in the dialog are parsed to a Uri and passed to WithdrawalInputHandler with
            // 19; its listener runs branch 4, which enables cross margin.
            OpenCrossMarginDialog(
                context = fragment.requireContext(),
                openUriListener = { url -> WithdrawalInputHandler(fragment, 19)(Uri.parse(url)) },
                listener = WithdrawalFragmentFactory<Unit>(fragment, 4)
            )
        }
        else -> {
            // Shows nothing until the delisting list has been published.
            fragment.viewModel.upcomingTokenDelistings.value?.let { tokens ->

                TokenDelistingDialog(
                    context = fragment.requireContext(),
                    tokens = tokens,
                    onWithdrawClicked = WithdrawalFragmentCallback(fragment, 1)
                ).apply {
                    // The dismiss listener is given both the dialog and the fragment; the fragment
                    // then keeps a reference to the shown dialog.
                    setOnDismissListener(TokenDelistingDismissListener(this, fragment))
                    show()
                    fragment.tokenDelistingDialog = this
                }

            }
            Unit
        }
    } as T
}
