/*
 * When invoked, hides the controller's dismissible view as GONE, so it is removed from layout.
 */
package com.obvator.poloniex.main.withdrawal

import android.view.View

internal class WithdrawalOnAttach35Action1(private val controller: WithdrawalController) : Function0<Unit> {
  override fun invoke() {
    controller.binding.dismissibleView.visibility = View.GONE
  }
}
