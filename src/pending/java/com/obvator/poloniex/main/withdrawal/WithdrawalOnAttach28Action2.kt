/*
 * When invoked, makes the controller's fading view INVISIBLE, so it is hidden but keeps its layout
 * space.
 */
package com.obvator.poloniex.main.withdrawal

import android.view.View

internal class WithdrawalOnAttach28Action2(private val controller: WithdrawalController) : Function0<Unit> {
  override fun invoke() {
    controller.binding.fadingView.visibility = View.INVISIBLE
  }
}
