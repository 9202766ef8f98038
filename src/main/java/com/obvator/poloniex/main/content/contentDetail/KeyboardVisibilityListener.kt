/*
 * Decides from each layout pass whether the soft keyboard is up and adjusts one screen to match.
 * It serves several screens, and the integer mode picks which one, so the host is cast to that
 * screen's class. On each pass it compares the root view's bottom with the bottom of the window's
 * visible frame. Modes 0 and 1 hide their comment input while the keyboard is up and show it again
 * afterwards. Modes 2 to 5 put "1" back into an empty leverage field once the keyboard is down,
 * and any other mode is ignored.
 */
package com.obvator.poloniex.main.content.contentDetail

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorLiqPriceFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorProfitFragment
import com.obvator.poloniex.main.futures.trade.calculator.FutureCalculatorTargetPriceFragment
import com.obvator.poloniex.main.futures.trade.dialog.AdjustMarginLeverageDialog

/**
 * Reacts to the soft keyboard being shown or hidden. The keyboard counts as shown
 * when more than 128dp of the root view are covered.
 */
class KeyboardVisibilityListener(
    val host: View.OnCreateContextMenuListener,
    val mode: Int,
) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * This runs on every layout pass of the tree it is registered with, so it must cope with a
     * host whose view is already gone; modes 0 to 4 return early when the host's destroyed flag is
     * set.
     */
    override fun onGlobalLayout() {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if this mode was paired with a host of
                // another class; each mode is tied to exactly one host class.
                host as ContentDetailFragment
                if (host.viewDestroyed) return
                val rootView: View = host.binding.root.rootView
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                // This is the pixel height of the root view below the visible frame. With density
                // 2.75 the threshold is 352px, so a root bottom of 2200 and a frame bottom of 1400
                // give 800, which is above 352, and the container is hidden.
                val hiddenDiff = rootView.bottom - r.bottom
                val dm = rootView.resources.displayMetrics
                if (hiddenDiff > 128 * dm.density) {
                    host.binding.clCommentEditContainer.visibility = View.GONE
                } else {
                    // A gap at or below the threshold restores the container, so every pass
                    // re-asserts one of the two states.
                    host.binding.clCommentEditContainer.visibility = View.VISIBLE
                }
            }
            1 -> {
                host as NewsCommentReplyDetailFragment
                if (host.isViewDestroyed) {
                    return
                }
                // Any view in the hierarchy gives the same rootView; inputComment is used here and
                // is also the view that is toggled below.
                val rootView: View = host.binding.inputComment.rootView
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val hiddenDiff = rootView.bottom - r.bottom
                val dm = rootView.resources.displayMetrics
                if (hiddenDiff > 128 * dm.density) {
                    host.binding.inputComment.visibility = View.GONE

                } else {
                    host.binding.inputComment.visibility = View.VISIBLE
                }
            }
            2 -> {
                host as FutureCalculatorLiqPriceFragment
                if (host.viewDestroyed) {
                    return
                }
                host.binding.etLeverage.rootView.apply {
                    val r = Rect()
                    getWindowVisibleDisplayFrame(r)
                    // Inside apply, bottom, getWindowVisibleDisplayFrame and resources all belong
                    // to the root view, so this is the same measurement as in mode 0.
                    val diff = bottom - r.bottom
                    // The test is inverted compared with modes 0 and 1: modes 2 to 5 act only when
                    // the covered height is at most the threshold, that is, once the keyboard is
                    // down.
                    if (diff <= 128 * resources.displayMetrics.density) {
                        // When SdkHelpers.textLength returns 0 for the input, it is reset to "1".
                        if (SdkHelpers.textLength(host.binding.etLeverage) == 0) {
                            host.binding.etLeverage.setText("1")
                        }
                    }
                }
            }
            3 -> {
                host as FutureCalculatorProfitFragment
                // This host's flag is named destroyed; it serves the same early return as in the
                // other modes.
                if (host.destroyed) {
                    return
                }
                host.binding.etLeverage.rootView.apply {
                    val r = Rect()
                    getWindowVisibleDisplayFrame(r)
                    val diff = bottom - r.bottom
                    if (diff <= 128 * resources.displayMetrics.density) {
                        if (SdkHelpers.textLength(host.binding.etLeverage) == 0) {
                            host.binding.etLeverage.setText("1")
                        }
                    }
                }
            }
            4 -> {
                host as FutureCalculatorTargetPriceFragment
                if (host.isViewDestroyed) {
                    return
                }
                host.binding.etLeverage.rootView.apply {
                    val r = Rect()
                    getWindowVisibleDisplayFrame(r)
                    val diff = bottom - r.bottom
                    if (diff <= 128 * resources.displayMetrics.density) {
                        if (SdkHelpers.textLength(host.binding.etLeverage) == 0) {
                            host.binding.etLeverage.setText("1")
                        }
                    }
                }
            }
            5 -> {
                host as AdjustMarginLeverageDialog
                val binding = host.binding
                val input = binding.etLeverage
                val rootView: View = input.rootView
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val diff = rootView.bottom - r.bottom
                if (diff <= 128 * rootView.resources.displayMetrics.density) {
                    if (SdkHelpers.textLength(input) == 0) {
                        input.setText("1")
                        // This mode also sets the seekbar to progress 0f when it refills the
                        // field, so it is the only mode that touches a second control.
                        binding.seekbar.updateProgress(0f, false)
                    }
                }
            }
            // The coupon order screen of another build (header, coupon card, rules and multiplier
            // rows) stands in no layout; that screen clears its input focus with its own listener.
            else -> {}
        }

    }
}
