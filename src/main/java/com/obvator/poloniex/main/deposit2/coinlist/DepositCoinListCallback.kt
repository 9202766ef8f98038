/*
 * Runs one of seven follow-up actions, chosen by kind, on the screen or view model passed in as
 * target. The argument given to invoke is ignored. Kinds 0 to 6 return Unit. The flag chooses
 * between paired outcomes: whether a loading dialog appears, which success toast text is shown,
 * and which state update the subscribe screen gets. Each branch casts target to the class its kind
 * expects, so kind and target must be chosen together, or the cast throws ClassCastException. Any
 * kind outside 0 to 6 throws IllegalArgumentException.
 */
package com.obvator.poloniex.main.deposit2.coinlist

import com.velrivex.poloniex.domain.spotearn.StateUpdateFunction
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyFragment
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeFragment
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeVM
import com.obvator.poloniex.main.otc.home.viewmodel.OtcOrdersViewModel
import com.obvator.poloniex.main.withdrawal.settings.WithdrawalSettingsFragment
import com.obvator.poloniex.main.withdrawal.settings.WithdrawalSettingsVM
import com.obvator.poloniex.main.withdrawal2.addressbook.set.AddressWhiteListSetFragment
import com.obvator.poloniex.main.withdrawal2.addressbook.set.AddressWhiteListSetViewModel
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalFragment
import com.obvator.poloniex.main.withdrawal2.currency.WithdrawalViewModel


/**
 * Shared one-argument callback; [kind] selects the handler, [target] is the object it acts on
 * and [flag] is the captured boolean.
 */
class DepositCoinListCallback(
        val target: Any?,
        val flag: Boolean,
        val kind: Int
) : (Any?) -> Any? {

    /**
     * Takes flag before target, so callers can pass the arguments in either order. It forwards
     * them unchanged to the primary constructor.
     */
    constructor(flag: Boolean, target: Any?, kind: Int) : this(target, flag, kind)

    /**
     * Only the fields fixed at construction decide what happens. The value o has no effect on any
     * branch.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 shows the loading dialog only when flag is false. Kind 3 is its mirror
                // and shows it only when flag is true.
                val model = target as DepositCoinListNewViewModel
                if (!flag) {
                    model.showLoadingDialog()
                }
            }
            1 -> {
                val fragment = target as DepositCurrencyFragment
                // The toast text follows flag: true reports that the reminder was set, false that
                // it was cancelled. Kind 6 uses the same pair of texts.
                PoloToast.showResource(
                    fragment.requireContext(),
                    if (flag) R.string.set_reminder_success else R.string.cancel_reminder_success,
                    iconId = R.drawable.design_ic_toast_success
                )
                // The selected blockchain is copied to a local, so the null check and the call see
                // the same value. With none selected, the info refresh is skipped.
                val blockchain = fragment.selectedBlockchain
                if (blockchain != null) {
                    fragment.showBlockchainInfo(blockchain)
                }
            }
            2 -> {
                // The subscribe view model's state is replaced with whatever
                // StateUpdateFunction(flag, 2) returns for the current state, cast back to
                // UiState.
                val fragment = target as SpotEarnSubscribeFragment
                (fragment.viewModel as SpotEarnSubscribeVM).updateState { StateUpdateFunction(flag, 2)(it) as SpotEarnSubscribeVM.UiState }
                // A toast appears only when auto-subscribe was turned off. Turning it on updates
                // the state without any message.
                if (!flag) {
                    PoloToast.showResource(
                        fragment.requireContext(),
                        R.string.auto_subscribe_turn_off_success,
                        iconId = R.drawable.design_ic_toast_success
                    )
                }
            }
            3 -> {
                val model = target as OtcOrdersViewModel
                if (flag) {
                    model.showLoadingDialog()
                }
            }
            4 -> {
                // Kinds 4 and 5 take the same steps on different screens: a toast for the new
                // whitelist state, then a whitelist re-fetch so the screen shows it.
                val fragment = target as WithdrawalSettingsFragment
                val messageRes = if (flag) R.string.whitelist_turn_on_success else R.string.whitelist_turn_off_success
                PoloToast.show(
                        fragment.requireContext(),
                        fragment.getString(messageRes),
                        iconId = R.drawable.ic_circled_success)
                (fragment.viewModel as WithdrawalSettingsVM).fetchWhitelistOnly()
            }
            5 -> {
                val fragment = target as AddressWhiteListSetFragment
                val messageRes = if (flag) R.string.whitelist_turn_on_success else R.string.whitelist_turn_off_success
                PoloToast.show(
                        fragment.requireContext(),
                        fragment.getString(messageRes),
                        iconId = R.drawable.ic_circled_success)
                (fragment.viewModel as AddressWhiteListSetViewModel).fetchWhitelistOnly()
            }
            6 -> {
                val fragment = target as WithdrawalFragment
                PoloToast.showResource(
                    fragment.requireContext(),
                    if (flag) R.string.set_reminder_success else R.string.cancel_reminder_success,
                    iconId = R.drawable.design_ic_toast_success
                )
                // The blockchain is read from the view model's value holder at call time. If it is
                // null, no detail request is made.
                val value = (fragment.viewModel as WithdrawalViewModel).blockchain.value
                if (value != null) {
                    fragment.requestBlockchainDetail(value)
                }
            }
            // Kinds 7, 8 and above called the camera, futures-manager and document-provider
            // internals of SDK builds that nothing here builds; nothing creates this callback with
            // them.
            else -> throw IllegalArgumentException("kind $kind")
        }
        // Every handled kind ends here, so callers get Unit whichever branch ran.
        return Unit
    }
}
