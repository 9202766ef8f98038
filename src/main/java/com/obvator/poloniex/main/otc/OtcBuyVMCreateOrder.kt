/*
 * Submits an OTC order through the repository with the view model's currency code and sends the
 * single outcome to optional callbacks: the order id on success, the extra error data for code
 * 605, or an error code and message otherwise. A null callback drops its case without notice.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.otc.HttpExtend
import com.velrivex.poloniex.domain.model.otc.OtcCreateOrderBody
import com.jallelor.sdk.SdkHelpers
import kotlinx.coroutines.flow.catch

internal suspend fun OtcBuyVM.collectCreateOrder(
    body: OtcCreateOrderBody,
    showDialog: ((HttpExtend) -> Unit)?,
    onError: ((String, String) -> Unit)?,
    onSuccess: ((String) -> Unit)?,
) {
    SdkHelpers.toMainThreadFlow(repository.createOtcOrder(body, currencyCode), "observeOn(...)")
        .catch { throwable ->
            val exception = throwable as? ApiException
            val extend = exception?.extend
            // Error 605 with extra data goes to the dialog, every other error to onError
            if (throwable is ApiException && throwable.errorCode == "605" && extend != null) {
                showDialog?.invoke(extend)
            } else {
                // Failures other than ApiException report code -1 with the localized message, and
                // null messages become empty strings.
                onError?.invoke(
                    if (throwable is ApiException) throwable.errorCode else "-1",
                    if (throwable is ApiException) throwable.errorMsg.orEmpty() else throwable.localizedMessage.orEmpty(),
                )
            }
        }
        .collect { result -> onSuccess?.invoke(result.orderId) }
}
