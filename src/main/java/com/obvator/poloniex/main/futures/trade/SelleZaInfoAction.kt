/*
 * Handles the two buttons of the futures banner. Index 0 is dismiss and any other index is
 * receive. Both log an "appclick_contracts" event with the banner id from the bean and the name
 * from the view model. Dismiss also records when it happened, and receive opens an in-app futures
 * route.
 */
package com.obvator.poloniex.main.futures.trade

import android.net.Uri
import com.velrivex.poloniex.domain.model.FuturesSelleZaInfoBean
import com.belbetor.common.analytics.DataAnalysis

class SelleZaInfoAction(
    private val bean: FuturesSelleZaInfoBean,
    private val controller: FutureTradeController,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                DataAnalysis.trackEvent(
                    "appclick_contracts",
                    mapOf(
                        "business_category" to "contracts_ad",
                        "button_name" to "contracts_ad_cancel",
                        "banner_id" to bean.activityId,
                        "banner_name" to controller.viewModel.bannerName,
                    )
                )
                // The dismiss time is stored as epoch milliseconds under "close_gift_dialog_time".
                controller.sharePreference.edit().putLong("close_gift_dialog_time", System.currentTimeMillis())
                    .apply()
            }

            else -> {
                DataAnalysis.trackEvent(
                    "appclick_contracts",
                    mapOf(
                        "business_category" to "contracts_ad",
                        "button_name" to "contracts_ad_receive",
                        "banner_id" to bean.activityId,
                        "banner_name" to controller.viewModel.bannerName,
                    )
                )
                // The route's query takes `bannerId` and `showNotice` from the view model, while
                // the event above logs the bean's `activityId`.
                controller.navigationManager.handleInternalUri(
                    Uri.parse(
                        "futures/zero?activityId=${controller.viewModel.bannerId}&showNotice=${controller.viewModel.showNotice}"
                    )
                ).subscribe()
            }
        }
    }

}
