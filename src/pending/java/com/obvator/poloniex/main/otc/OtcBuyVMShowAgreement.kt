/*
 * Fetches the user's OTC order list and shows the agreement only when it is null or empty. The
 * flag is stored in UI state and saved to shared preferences.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.OtcOrderListBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow

internal suspend fun OtcBuyVM.loadShowAgreement(body: Map<String, Any>) {
    repository.getOtcOrderList(body)
        .asFlow()
        .catch { showAgreementError() }
        .collectLatest { updateShowAgreement(it) }
}

internal fun OtcBuyVM.updateShowAgreement(result: List<OtcOrderListBean>?) {
    // For example, an empty list gives true and a list with one order gives false.
    val showAgreement = !(result != null && result.isNotEmpty())
    mutableState.update { it.copy(showAgreement = showAgreement) }
    // apply() writes the flag in the background and does not wait for it.
    sharedPreferences.edit().putBoolean("show_otc_agreement", showAgreement).apply()
}
