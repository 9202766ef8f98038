/*
 * Fills the recommendation view with the first two top-rate products and ignores any others. It
 * stores them on the view, binds each one to its layout, attaches click handlers, refreshes the
 * view and then logs both as shown.
 */
package com.obvator.poloniex.main.earn

import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnTopRateProduct
import com.obvator.poloniex.widget.EarnRecommandView

private suspend fun SpotEarnProductFragment.updateTopRateProducts(list: List<SpotEarnTopRateProduct>) {
    // With an empty or one-item list, the view keeps whatever it showed before.
    if (list.size <= 1) return // 产品推荐列表至少显示2条
    val recommendView = binding.recommendView
    val item1 = list[0]
    val item2 = list[1]
    recommendView.firstProduct = item1
    recommendView.secondProduct = item2
    val recommendBinding = recommendView.binding
    val layoutRecommend2 = recommendBinding.layoutRecommend2
    recommendView.bindProduct(item1, recommendBinding.layoutRecommend1)
    recommendView.bindProduct(item2, layoutRecommend2)
    val listener = recommendView.onProductClick
    // If no click listener is set on the view, no click handlers are attached here.
    if (listener != null) {
        ViewUtils.onClick(recommendBinding.layoutRecommend1.root) { listener(item1) }
        ViewUtils.onClick(layoutRecommend2.root) { listener(item2) }
    }
    recommendView.updateView()
    EarnRecommandView.logProductShown(2, item1)
    EarnRecommandView.logProductShown(3, item2)
}
