/*
 * Turns one untyped argument into a result, picked by the integer given at construction. Some
 * kinds log a Throwable through Timber or print its stack trace and return Unit. Others wrap a
 * list or an error message in a result type, read a field, or test which subtype a result is. The
 * only state is kind, so one instance can serve any number of calls.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.set

import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.countrycode.CountryCode
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.thirdparty.ThirdBindPublic
import com.velrivex.poloniex.domain.newwallet.events.CurrencyListResult
import com.velrivex.poloniex.domain.newwallet.events.ExchangeRateResult
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import timber.log.Timber

/**
 * Shared implementation of several one-argument callbacks; [kind] selects which one runs.
 */
class ActionDispatcher(val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Every branch casts its argument first, so passing a value of the wrong type for the
        // chosen kind throws ClassCastException. Any kind above 28, and 18, 19 and 21 to 23 (the
        // input and submit states of the sign-in screens' other build), fall to the last branch,
        // which expects a Throwable.
        return when (kind) {
            // The incoming state is only cast and then dropped; the result is always a fresh
            // UiState built with false.
            0 -> {
                value as AddressWhiteListSetViewModel.UiState
                AddressWhiteListSetViewModel.UiState(false)
            }
            1 -> (value as CharSequence).toString()
            2 -> Timber.e(value as Throwable)
            3 -> (value as Throwable).printStackTrace()
            4 -> Timber.e((value as Throwable).localizedMessage)
            5 -> Timber.e(value as Throwable)
            6 -> (value as Throwable).printStackTrace()
            7 -> Timber.e(value as Throwable)
            8 -> Timber.d("getFeeMode error: ${value as Throwable}")
            9 -> (value as Throwable).printStackTrace()
            10 -> Timber.e(value as Throwable)
            11 -> Timber.e(value as Throwable)
            12 -> ExchangeRateResult.Error((value as Throwable).message)
            // List<Nothing> is an unchecked cast, so the element type is not checked here and the
            // list is passed on as it is.
            13 -> CurrencyListResult.Success(value as List<Nothing>)
            14 -> CurrencyListResult.Error((value as Throwable).message)
            // Yields true for the Error and Success subtypes and false for any other subtype.
            15 -> {
                val result = value as NtsSpotBalancesFetchingResult
                result is NtsSpotBalancesFetchingResult.Error || result is NtsSpotBalancesFetchingResult.Success
            }
            16 -> ExchangeRateResult.Success(value as List<Nothing>)
            // The throwable's contents are dropped; every failure maps to the same Error with a
            // null first argument and -1.
            17 -> {
                value as Throwable
                NtsSpotBalancesFetchingResult.Error(null, -1)
            }
            20 -> {
                value as ThirdBindPublic
                Unit
            }
            24 -> (value as CountryCode).en
            25 -> Timber.e(value as Throwable)
            // Success maps to 1 and Failure to 0; any other Result subtype throws
            // NoWhenBranchMatchedException.
            26 -> when (value as Result<*>) {
                is Result.Success<*> -> 1
                is Result.Failure -> 0
                else -> throw NoWhenBranchMatchedException()
            }
            27 -> {
                value as MarketBean
                Unit
            }
            28 -> {
                value as MarketBean
                Unit
            }
            else -> Timber.e((value as Throwable).localizedMessage)
        }
    }
}
