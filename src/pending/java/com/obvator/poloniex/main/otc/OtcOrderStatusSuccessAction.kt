/*
 * Handles the success screen's buttons by code. Code 0 navigates to the OTC order tab and code 1
 * to the wallet, each through handleInternalUri subscribed on the main thread with a consumer and
 * handler. Any other code goes back.
 */
package com.obvator.poloniex.main.otc

import android.net.Uri
import io.reactivex.android.schedulers.AndroidSchedulers

class OtcOrderStatusSuccessAction(
    private val fragment: OtcOrderStatusSuccessFragment,
    private val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                fragment.navigationManager.handleInternalUri(Uri.parse("otc?tab=order"))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(OtcOrderDetailConsumer(3, OrderTabHandler(fragment)))
            }
            1 -> {
                fragment.navigationManager.handleInternalUri(Uri.parse("wallet"))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(OtcOrderDetailConsumer(2, WalletTabHandler(fragment)))
            }
            else -> {
                fragment.activity?.onBackPressed()
            }
        }
    }
}
