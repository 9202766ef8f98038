/*
 * Reacts to a click on a recommended earn product. The type given at construction decides which
 * success fragment the fragment is treated as. The listener logs the same analytics event with
 * that fragment's recommend parameters, then calls that fragment class's navigation with the
 * product's currency name and id.
 */
package com.obvator.poloniex.main.earn.success

import com.velrivex.poloniex.domain.model.spotearn.OtcEarnProduct
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis

class ProductClickListener(
  private val fragment: BaseFragment,
  private val type: Int
) : (OtcEarnProduct) -> Unit {
  override fun invoke(product: OtcEarnProduct) {
    // Type 0 requires an EarnRedeemSuccessFragment and any other value an
    // EarnSubscribeSuccessFragment. Otherwise the cast throws a ClassCastException.
    when (type) {
      0 -> {
        // The bare cast smart-casts fragment so that buildRecommendParams can be called on it.
        fragment as EarnRedeemSuccessFragment
        DataAnalysis.trackEvent(
          "app_earnProductRecommend_click",
          fragment.buildRecommendParams(product)
        )
        EarnRedeemSuccessFragment.navigateToSubscribe(
          product.subscribeCurrencyName, product.productId
        )
      }
      else -> {
        fragment as EarnSubscribeSuccessFragment
        DataAnalysis.trackEvent(
          "app_earnProductRecommend_click",
          fragment.buildRecommendParams(product)
        )
        EarnSubscribeSuccessFragment.openSubscribeFragment(
          product.subscribeCurrencyName, product.productId
        )
      }
    }
  }
}
