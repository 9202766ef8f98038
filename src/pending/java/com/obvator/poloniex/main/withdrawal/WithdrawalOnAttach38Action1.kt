/*
 * When invoked, hides the controller's removable view as GONE, so it is removed from layout.
 */
package com.obvator.poloniex.main.withdrawal

import android.view.View

internal class WithdrawalOnAttach38Action1(private val controller: WithdrawalController) : Function0<Unit> {
  override fun invoke() {
    controller.binding.removableView.visibility = View.GONE
  }
}
