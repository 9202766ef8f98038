/*
 * When invoked, hides the controller's collapsible view as GONE, freeing its layout space.
 */
package com.obvator.poloniex.main.withdrawal

import android.view.View

internal class WithdrawalOnAttach28Action1(private val controller: WithdrawalController) : Function0<Unit> {
  override fun invoke() {
    controller.binding.collapsibleView.visibility = View.GONE
  }
}
