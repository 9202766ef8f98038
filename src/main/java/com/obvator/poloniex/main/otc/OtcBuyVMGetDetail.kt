/*
 * Loads the order stats for an advertisement and sends each phase of the stream to a helper class.
 * The loading dialog is shown on start. A failure is reported through onError, and each emitted
 * quote is applied to the view model.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.AdvertisementDetail
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.rx2.asFlow

class OtcBuyVMGetDetail(
    private val vm: OtcBuyVM,
    private val detail: AdvertisementDetail,
    private val onError: ((String, String) -> Unit)?
) {
    suspend operator fun invoke() {
        vm.repository.getOrderStats(detail.id, null)
            .asFlow()
            .catch { e ->
                OtcBuyVMGetDetailError(vm, onError).invoke(e)
            }
            .onStart {
                // onStart runs when collection begins, before the request emits, so the dialog is
                // already up when a quote or error hides it.
                OtcBuyVMGetDetailLoading(vm).invoke()
            }
            .collectLatest(OtcBuyVMGetDetailQuote(vm, detail)::invoke)
    }
}
