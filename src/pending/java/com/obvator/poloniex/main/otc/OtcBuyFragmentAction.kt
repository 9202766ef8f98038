/*
 * Acts as several click handlers for OtcBuyFragment, chosen by the integer passed in. invoke()
 * reads the fragment's view model and bindings at click time, not at construction. Code 0 places
 * an order: it stores the chosen pay method, logs an analytics event, then either fetches security
 * items first (sell) or places the order at once (buy). Code 1 fills the amount field with the
 * largest allowed amount. Codes 2 to 5 reload details, open the merchant page, open a FAQ article
 * or show the pay method picker. Any other code goes back.
 */
package com.obvator.poloniex.main.otc

import android.net.Uri
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.otc.merchant.MerchantHomeFragment
import com.obvator.poloniex.utils.FaqUtils
import com.belbetor.common.analytics.DataAnalysis
import java.math.BigDecimal
import java.math.RoundingMode

class OtcBuyFragmentAction(
    private val fragment: OtcBuyFragment,
    private val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                val cryptoAssetName = viewModel.state.value.otcOrderQuote?.cryptoAssetName
                val payMethodId = viewModel.state.value.selectedPayMethod?.payMethodId
                // The preference is written only when both a quote and a selected pay method
                // exist. Otherwise the order still proceeds without saving it.
                if (cryptoAssetName != null && payMethodId != null) {
                    // Remember the chosen pay method for this currency and trade side
                    fragment.sharedPreferences.edit()
                        .putInt(OtcOrderExt.payMethodKey(cryptoAssetName, viewModel.isBuy()), payMethodId)
                        .apply()
                }
                val eventName = if (viewModel.isBuy()) "otc_placeOrder_buy_click" else "otc_placeOrder_sell_click"
                // A null customer leaves null values under both keys rather than dropping them.
                val params = LinkedHashMap<String, String?>()
                params["polo_id"] = fragment.customerManager.customer?.uuid
                params["kyc_country"] = fragment.customerManager.customer?.accountInfo?.signCountry
                viewModel.state.value.otcOrderQuote?.let { params["coin"] = it.cryptoAssetName }
                DataAnalysis.logEvent(eventName, params)
                // Selling defers the order to the security check. The button shows loading, and
                // the continuations are the callback with code 1 and the listener with code 0.
                if (!viewModel.isBuy()) {
                    fragment.binding.placeOrder.showLoading()
                    viewModel.getSecurityItems(
                        BizType.PLACE_OTC_ORDER,
                        OtcBuyFragmentCallback(fragment, 1),
                        OtcBuyFragmentListener(fragment, 0)
                    )
                } else {
                    fragment.placeOrder(null)
                }
            }
            1 -> {
                val amountView = fragment.binding.amount
                val viewModel = fragment.viewModel
                val quote = viewModel.mutableState.value.otcOrderQuote
                // Stays "0" when there is no quote, no price, or the formatter returns null.
                var maxAmountText = "0"
                if (quote != null) {
                    var maxAmount = BigDecimal(quote.maxTradeLimit)
                    val cryptoAssetName = viewModel.mutableState.value.otcOrderQuote?.cryptoAssetName
                    if (!viewModel.isBuy()) {
                        // When selling, the limit is capped by the transferable balance converted at the price
                        val transferable = viewModel.mutableState.value.spotAccountOverview?.assets
                            ?.firstOrNull { it.currency == cryptoAssetName }?.transferable ?: "0.0"
                        // Example: transferable "0.5" at price "30000" gives 15000, so a
                        // maxTradeLimit of 20000 is lowered to 15000. With a null price the factor
                        // is 1, but the check below then leaves the text at "0".
                        val balanceAmount = BigDecimal(transferable).multiply(BigDecimal(viewModel.price ?: "1"))
                        if (maxAmount > balanceAmount) {
                            maxAmount = balanceAmount
                        }
                    }
                    if (viewModel.price != null) {
                        val amountType = viewModel.mutableState.value.amountType
                        // An amountType of 1 shows crypto units. Any other value formats the fiat
                        // limit.
                        val formatted = if (amountType != 1) {
                            FormatUtils.formatFiatAmount(maxAmount.toDouble(), 2, 4)
                        } else {
                            // Continuing the example: 15000 / 30000 at a crypto scale of 8 gives
                            // 0.50000000. Rounding DOWN keeps the shown amount from exceeding the
                            // limit.
                            FormatUtils.formatCryptoAmount(
                                maxAmount.divide(
                                    BigDecimal(viewModel.price ?: "1"),
                                    viewModel.cryptoScale(),
                                    RoundingMode.DOWN
                                ).toDouble(),
                                viewModel.cryptoScale(),
                                viewModel.cryptoScale()
                            )
                        }
                        if (formatted != null) {
                            maxAmountText = formatted
                        }
                    }
                }
                amountView.setText(maxAmountText)
            }
            2 -> {
                // Earlier subscriptions are cleared before the fresh detail load starts.
                fragment.disposables.value.clear()

                fragment.viewModel.loadDetail(fragment.defaultOnError)
            }
            3 -> {
                // Does nothing if the detail, its uid or openFragment is null.
                fragment.viewModel.advertisementDetail?.uid?.let { merchantUid ->
                    CommonController.openFragment?.invoke(
                        MerchantHomeFragment.newFragment(merchantUid)
                    )
                }
            }
            4 -> {
                // The returned stream is subscribed with no handlers, so its result is ignored.
                fragment.navigationManager.handleInternalUri(
                    Uri.parse(FaqUtils.getArticleUrl("15461997752855"))
                ).subscribe()
            }
            5 -> {
                // The picker's selection is routed to the fragment callback with code 0. Nothing
                // opens until details have loaded.
                fragment.viewModel.advertisementDetail?.let { advertisementDetail ->
                    OtcPayWayDialog(
                        context = fragment.requireContext(),
                        items = advertisementDetail.payMethods,
                        onItemClick = OtcBuyFragmentCallback(fragment, 0)
                    ).bottomSheetDialog.show()
                }
            }
            else -> {
                // Reached for any code other than 0 to 5.
                fragment.activity?.onBackPressed()
            }
        }
    }
}
