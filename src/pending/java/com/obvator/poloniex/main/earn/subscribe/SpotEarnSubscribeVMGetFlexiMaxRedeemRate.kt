/*
 * Loads the flexible-product maximum redeem rates into the view model's state and hides the
 * loading dialog once the stream ends; failures are logged and never rethrown.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.poloniex.apipolo.exception.ApiException

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal suspend fun SpotEarnSubscribeVM.getFlexiMaxRedeemRate(
    onError: ((code: String, msg: String) -> Unit)? = null
) {
    tradeSystemRepository.flexiMaxRedeemRates("")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(RxConsumerAdapter(1, SpotEarnSubscribeLambda(this, 3)))
        .doFinally { hideLoadingDialog() }
        .asFlow()
        .catch {
            timber.log.Timber.i(it)
            // Without a callback a failure is only logged; an ApiException reports its own code,
            // any other error reports "-1", and a null message becomes an empty string.
            onError?.let { complete ->
                when (it) {
                    is ApiException -> complete(it.errorCode, it.errorMsg ?: "")
                    else -> complete("-1", it.localizedMessage ?: "")
                }
            }
        }
        .collectLatest {
            updateState(ListStateLambda(it, 1))
        }
}
