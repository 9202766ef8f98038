package com.obvator.poloniex.main.deposit2.currency

import android.view.View
import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.obvator.poloniex.main.deposit.dialog.SubscribeStateDialog

/**
 * Opens the reminder sheet for the shown chain: subscribe when the user has no reminder yet,
 * cancel when one is set. A confirmed change reloads the state detail through DepositCurrencyAction.
 */
class DepositCurrencyStateClickListener(
    private val detail: CurrencyStateDetail,
    private val fragment: DepositCurrencyFragment,
    private val isSubscribe: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel as DepositCurrencyNewViewModel
        val onSuccess = { DepositCurrencyAction(fragment, isSubscribe, 0).invoke(); Unit }
        fragment.subscribeStateDialog = SubscribeStateDialog(
            fragment.requireContext(),
            viewModel.state.value.currency?.currency ?: "",
            detail.blockchainFullName,
            fragment.customerManager.customer?.accountInfo?.maskEmail,
            !isSubscribe,
            true,
            fragment.sharedPreferences
        ) { notification, email ->
            if (isSubscribe) {
                viewModel.unsubscribeState(detail.blockchain, fragment.defaultOnError, onSuccess)
            } else {
                // Channel 1 is the app notification, channel 2 the e-mail.
                val channels = listOfNotNull(1.takeIf { notification }, 2.takeIf { email })
                viewModel.subscribeState(detail.blockchain, channels, fragment.defaultOnError, onSuccess)
            }
        }.also { it.showDialog() }
    }
}
