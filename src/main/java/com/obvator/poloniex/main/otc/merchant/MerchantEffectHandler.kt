/*
 * Shows a short toast on the fragment's root context for each merchant effect. Errors also stop
 * the pull-to-refresh spinner, and operation results pick a success or failure message.
 */
package com.obvator.poloniex.main.otc.merchant

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

internal class MerchantEffectHandler(private val fragment: MerchantHomeFragment) {

  fun handle(effect: C2CMerchantEffect) {
    when (effect) {
      is C2CMerchantEffect.ToastErrorEffect -> {
        // Ending the refresh first keeps the spinner from staying up after a failed load.
        fragment.binding.pullToRefresh.finishRefresh()
        // An empty error message falls back to the no-network string, with the negative icon.
        PoloToast.show(
          fragment.binding.root.context,
          effect.message.ifEmpty { fragment.binding.root.context.getString(R.string.no_network) },
          PoloToast.Duration.SHORT,
          R.drawable.design_svg_polotoast_negative
        )
      }

      is C2CMerchantEffect.OperationEffect -> {
        if (effect.success) {
          PoloToast.showResource(
            fragment.binding.root.context, R.string.operation_success,
            PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_positive
          )
        } else {
          PoloToast.showResource(
            fragment.binding.root.context, R.string.operation_failed,
            PoloToast.Duration.SHORT, R.drawable.design_svg_polotoast_negative
          )
        }
      }
    }
  }
}
