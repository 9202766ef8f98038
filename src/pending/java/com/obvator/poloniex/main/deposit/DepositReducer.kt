/*
 * Folds each deposit event into a new DepositViewModel by copying the previous one; unrecognised
 * event types return the model unchanged.
 */
package com.obvator.poloniex.main.deposit

import io.reactivex.functions.BiFunction

object DepositReducer : BiFunction<DepositViewModel, Any, DepositViewModel> {

    override fun apply(model: DepositViewModel, event: Any): DepositViewModel {
        // Both failure events clear addresses, stop loading and set an error type, while
        // CurrencyLoaded resets the error to NONE. AddressCopied adds the address mapped to true,
        // so copying the same address twice keeps a single entry.
        return when (event) {
            is DepositEvent.LoadingCurrency -> model.copy(loading = true, errorType = DepositViewModel.ErrorType.NONE)
            is DepositEvent.GetCurrencyFailed -> model.copy(addresses = null, loading = false, errorType = DepositViewModel.ErrorType.INVALID_CURRENCY)
            is DepositEvent.CurrencyLoaded -> model.copy(currency = event.currency, loading = false, errorType = DepositViewModel.ErrorType.NONE)
            is DepositEvent.ChildCurrenciesLoaded -> model.copy(childCurrencies = event.childCurrencies)
            is DepositEvent.AddressesLoaded -> model.copy(addresses = event.addresses)
            is DepositEvent.TimerTick -> model.copy(seconds = event.seconds)
            is DepositEvent.AddressCopied -> model.copy(copiedAddresses = model.copiedAddresses + (event.address to true))
            is DepositEvent.NoNetwork -> model.copy(addresses = null, loading = false, errorType = DepositViewModel.ErrorType.NO_NETWORK)
            is DepositEvent.NoticeShown -> model.copy(noticeShown = true)
            else -> model
        }
    }

}
