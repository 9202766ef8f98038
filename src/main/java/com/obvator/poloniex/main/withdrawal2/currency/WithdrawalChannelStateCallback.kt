/*
 * Receives the two channel choices from a sheet, turns them into a list of channel numbers and
 * sends one of two repository requests depending on isChannelMode. Both requests show the
 * fragment's loading dialog on subscribe and hide it when they finish. On success they run one
 * shared DepositCurrencyAction, and on failure they pass the error message, or an empty string, to
 * the fragment's default error handler. Each subscription is added to the view model's
 * disposables.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import com.velrivex.poloniex.domain.model.state.CurrencyStateDetail
import com.obvator.poloniex.main.deposit2.currency.DepositCurrencyAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * 通道提现/普通提现：按模式请求对应接口并回调结果
 */
class WithdrawalChannelStateCallback(
    val isChannelMode: Boolean,
    val fragment: WithdrawalFragment,
    val currencyState: CurrencyStateDetail?
) : (Any?, Any?) -> Unit {
    /**
     * p1 and p2 are the sheet's app-notification and e-mail choices.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // Channel 1 is the app notification, channel 2 the e-mail.
        val address = listOfNotNull(1.takeIf { p1 == true }, 2.takeIf { p2 == true })
        // The success action is built once for both branches and carries the mode flag.
        val onSuccess = DepositCurrencyAction(fragment, isChannelMode, 2)
        // For example, p1 true and p2 false gives [1], both true gives [1, 2], and neither gives
        // an empty list, which is still sent.
        if (isChannelMode) {
            with(fragment.viewModel) {
                val defaultOnError = fragment.defaultOnError
                // Only channel mode sends the channel settings; a null currencyState sends a null
                // blockchain.
                newTradeSystemRepository.queryBatchOrders(
                    queryText,
                    currencyState?.blockchain,
                    address,
                    1
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoadingDialog() }
                    .doFinally { hideLoadingDialog() }
                    .subscribe({ onSuccess() }, { error -> defaultOnError("", error.message ?: "") })
                    .addTo(disposables)
            }
        } else {
            with(fragment.viewModel) {
                val defaultOnError = fragment.defaultOnError
                // This request takes the query text and the optional blockchain, but none of the
                // channel choices.
                newTradeSystemRepository.queryFlashExchange(
                    1,
                    queryText,
                    currencyState?.blockchain
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showLoadingDialog() }
                    .doFinally { hideLoadingDialog() }
                    .subscribe({ onSuccess() }, { error -> defaultOnError("", error.message ?: "") })
                    .addTo(disposables)
            }
        }
    }
}
