/*
 * Writes the order side label as the type label for s, a space and a buy or sell word, choosing
 * buy and green colours when isBuyMore() is true, else sell and red.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R

internal fun CTOrderDetailFragment.bindOrderSide(s: String) {
  // A null order leaves the label unchanged.
  order?.run {
    if (isBuyMore()) {
      SdkHelpers.setThemeTextColor(binding.root, "getContext(...)",
        R.attr.design_greenLine, R.color.design_GRN900, binding.tvOrderStete)
      SdkHelpers.setTextConcat(getOrderTypeLabel(s), " ", binding.root.context.getString(R.string.buy), binding.tvOrderStete)
    } else {
      SdkHelpers.setThemeTextColor(binding.root, "getContext(...)",
        R.attr.design_redLine, R.color.design_RED900, binding.tvOrderStete)
      SdkHelpers.setTextConcat(getOrderTypeLabel(s), " ", binding.root.context.getString(R.string.sell), binding.tvOrderStete)
    }
  }
}
