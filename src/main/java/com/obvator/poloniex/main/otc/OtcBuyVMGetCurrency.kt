/*
 * Fetches the depth summary and moves its delivery to the Android main thread. It then passes each
 * emitted currency, with the stored currency id, to the view model's getCurrencySuccess.
 */
package com.obvator.poloniex.main.otc

import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class OtcBuyVMGetCurrency(private val vm: OtcBuyVM, private val currencyId: Int) {

    suspend operator fun invoke() {
        Timber.e("getCurrency")
        // Errors are only logged and end the flow, so getCurrencySuccess is not called after a
        // failure.
        vm.repository.getDepthSummary().observeOn(AndroidSchedulers.mainThread()).asFlow().catch {
            Timber.e(it, "getCurrency failed")
        }.collectLatest { currency ->
            Timber.e("getCurrency Final currency:$currency")
            vm.getCurrencySuccess(currency, currencyId)
        }
    }
}
