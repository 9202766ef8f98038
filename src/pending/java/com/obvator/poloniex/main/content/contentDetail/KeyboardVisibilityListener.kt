package com.obvator.poloniex.main.content.contentDetail

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import com.jallelor.sdk.a_2
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorLiqPriceFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorProfitFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorTargetPriceFragment
import com.obvator.poloniex.main.futures.trade.dialog.AdjustMarginLeverageDialog
import com.obvator.poloniex.main.futures.trial.FutureCouponPlaceOrderFragment

/**
 * Reacts to the soft keyboard being shown or hidden. The keyboard counts as shown
 * when more than 128dp of the root view are covered.
 */
class KeyboardVisibilityListener(
    val host: View.OnCreateContextMenuListener,
    val mode: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The mode picks the host type; each branch casts host, so a mode paired with a different host
     * type throws ClassCastException. Any mode outside 0..5, negatives included, takes the last
     * branch.
     */
    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                host as ContentDetailFragment
                if (host.viewDestroyed) return
                val rootView: View = host.binding.contentContainer.rootView
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                // Pixels of the root view hidden below the visible frame. With density 2.75 the
                // 128dp limit is 352px, so a 900px keyboard counts as shown and a 100px navigation
                // bar does not.
                val hiddenDiff = rootView.bottom - r.bottom
                val dm = rootView.resources.displayMetrics
                // The bottom bar is hidden only while the keyboard is up, so it cannot sit between
                // the keyboard and the input.
                if (hiddenDiff > 128 * dm.density) {
                    host.binding.bottomBar.visibility = View.GONE
                } else {
                    host.binding.bottomBar.visibility = View.VISIBLE
                }
            }
            1 -> {
                host as NewsCommentReplyDetailFragment
                if (host.viewDestroyed) {
                    return
                }
                val rootView: View = host.binding.bottomBar.rootView
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val hiddenDiff = rootView.bottom - r.bottom
                val dm = rootView.resources.displayMetrics
                if (hiddenDiff > 128 * dm.density) {
                    host.binding.bottomBar.visibility = View.GONE

                } else {
                    host.binding.bottomBar.visibility = View.VISIBLE
                }
            }
            2 -> {
                host as FutureCalculatorLiqPriceFragment
                if (host.viewDestroyed) {
                    return
                }
                host.binding.leverageInput.rootView.apply {
                    val r = Rect()
                    getWindowVisibleDisplayFrame(r)
                    val diff = bottom - r.bottom
                    // This acts only once the keyboard has closed, so the input is not rewritten
                    // while it is being edited.
                    if (diff <= 128 * resources.displayMetrics.density) {
                        // When a_2.d returns 0 for the input, it is reset to "1".
                        if (a_2.d(host.binding.leverageInput) == 0) {
                            host.binding.leverageInput.setText("1")
                        }
                    }
                }
            }
            3 -> {
                host as FutureCalculatorProfitFragment
                if (host.destroyed) {
                    return
                }
                host.binding.leverageInput.rootView.apply {
                    val r = Rect()
                    getWindowVisibleDisplayFrame(r)
                    val diff = bottom - r.bottom
                    if (diff <= 128 * resources.displayMetrics.density) {
                        if (a_2.d(host.binding.leverageInput) == 0) {
                            host.binding.leverageInput.setText("1")
                        }
                    }
                }
            }
            4 -> {
                host as FutureCalculatorTargetPriceFragment
                if (host.isViewDestroyed) {
                    return
                }
                host.binding.leverageInput.rootView.apply {
                    val r = Rect()
                    getWindowVisibleDisplayFrame(r)
                    val diff = bottom - r.bottom
                    if (diff <= 128 * resources.displayMetrics.density) {
                        if (a_2.d(host.binding.leverageInput) == 0) {
                            host.binding.leverageInput.setText("1")
                        }
                    }
                }
            }
            // Unlike the other branches, this one has no destroyed-view check before reading
            // binding.
            5 -> {
                host as AdjustMarginLeverageDialog
                val binding = host.binding
                val input = binding.leverageInput
                val rootView: View = input.rootView
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val diff = rootView.bottom - r.bottom
                if (diff <= 128 * rootView.resources.displayMetrics.density) {
                    if (a_2.d(input) == 0) {
                        input.setText("1")
                        // The slider goes back to its start so it agrees with the reset text.
                        binding.leverageSlider.setProgress(0f, false)
                    }
                }
            }
            else -> {
                host as FutureCouponPlaceOrderFragment
                if (host.viewDestroyed) {
                    return
                }
                host.binding.amountInput.editText.rootView.apply {
                    val r = Rect()
                    getWindowVisibleDisplayFrame(r)
                    val diff = bottom - r.bottom
                    // Without isInitialized the else branch runs, so the sections stay visible
                    // until the fragment is initialized.
                    if (diff > 128 * resources.displayMetrics.density && host.isInitialized) {
                        host.binding.headerLayout.visibility = View.GONE
                        host.binding.couponCard.visibility = View.GONE
                        host.binding.balanceLayout.visibility = View.GONE
                        host.binding.tipsText.visibility = View.GONE
                        host.binding.rulesLayout.visibility = View.GONE

                        val maxMultiplier = host.viewModel.state.value.rewardDetail?.maxMultiplier
                        // The multiplier views change only when a value exists; with a null or
                        // empty value they keep their current visibility.
                        if (!maxMultiplier.isNullOrEmpty()) {
                            host.binding.maxMultiplierLabel.visibility = View.GONE
                            host.binding.maxMultiplierValue.visibility = View.GONE
                        }
                    } else {
                        host.binding.headerLayout.visibility = View.VISIBLE
                        host.binding.couponCard.visibility = View.VISIBLE
                        host.binding.balanceLayout.visibility = View.VISIBLE
                        host.binding.tipsText.visibility = View.VISIBLE
                        host.binding.rulesLayout.visibility = View.VISIBLE

                        val maxMultiplier = host.viewModel.state.value.rewardDetail?.maxMultiplier
                        if (!maxMultiplier.isNullOrEmpty()) {
                            host.binding.maxMultiplierLabel.visibility = View.VISIBLE
                            host.binding.maxMultiplierValue.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

    }
}
