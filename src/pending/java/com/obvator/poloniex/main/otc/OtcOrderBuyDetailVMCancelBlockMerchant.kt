/*
 * Clears the current order's blocked flag after a repository call keyed by the merchant uid,
 * hiding the loading dialog on success or failure.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.viewModelScope
import com.jallelor.sdk.SdkHelpers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun OtcOrderBuyDetailVM.cancelBlockMerchant(onError: ((errorCode:String, errorMsg: String)->Unit)?) {
    viewModelScope.launch {
        showLoadingDialog()
        // orderDetail must already be set; flow errors leave isBlocked unchanged and go to
        // onError.
        SdkHelpers.toMainThreadFlow(repository.getAddressBook(mutableState.value.orderDetail!!.merchantInfo.uid), "observeOn(...)").catch { t ->
            hideLoadingDialog()
            reportOrderError(t, onError)
        }.collectLatest {
            hideLoadingDialog()
            mutableState.update { state -> state.copy(isBlocked = false) }
        }
    }
}
