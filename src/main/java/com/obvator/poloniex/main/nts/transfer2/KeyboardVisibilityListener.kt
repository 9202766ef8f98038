/*
 * Swaps the transfer screen's bottom controls on each global layout pass, depending on whether the
 * soft keyboard seems open: the amount buttons show while typing and the transfer button shows
 * otherwise. Each pass compares the window's visible frame with the root view height.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isGone
import androidx.core.view.isVisible
import timber.log.Timber

class KeyboardVisibilityListener(private val fragment: TransferFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Returns early while the fragment is detached or being removed, so the binding is not
        // read then.
        if (fragment.isDetached || fragment.isRemoving) {
            return
        }
        try {
            val activityRoot = fragment.binding.root
            val r = Rect()
            activityRoot.getWindowVisibleDisplayFrame(r)
            val screenHeight = activityRoot.rootView.height
            // Height hidden below the visible frame, e.g. a 2000 px root with the frame bottom at
            // 1200 gives 800, above the 300 px threshold.
            val keypadHeight = screenHeight - r.bottom
            // A visible area shrunk by more than 15% is taken as an open soft keyboard
            if (keypadHeight > screenHeight * 0.15) {
                fragment.binding.amountButtons.isVisible = true
                fragment.binding.transferButton.isGone = true
                val scrollView = fragment.binding.contentScrollContainer
                // The scroll is deferred by 100 ms rather than run inside this layout pass.
                scrollView.postDelayed({
                    scrollView.fullScroll(View.FOCUS_DOWN)
                }, 100)
            } else {
                fragment.binding.amountButtons.isVisible = false
                fragment.binding.transferButton.isVisible = true
            }
        } catch (e1: Exception) {
            // Any exception from the binding or views is only logged at info level.
            Timber.i(e1)
        }
    }
}
