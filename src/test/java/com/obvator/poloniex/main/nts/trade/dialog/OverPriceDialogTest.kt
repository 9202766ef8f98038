/*
 * Drives the over-price warning dialog under Robolectric. Each test builds the dialog with a side
 * flag, a percent string and a callback that counts placed orders, then shows it. It compares the
 * content text with the matching resource string, and checks what the buttons do. One test must
 * tick the checkbox before confirm works, and the other cancels with a percent that is not a
 * number.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.view.ContextThemeWrapper
import com.obvator.poloniex.R
import com.velrivex.poloniex.domain.utils.FormatUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OverPriceDialogTest {

    /**
     * The dialog is built on the application wrapped in a MaterialComponents light theme, not on
     * the bare application context.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    @Test
    fun confirmPlacesTheOrderOnlyOnceTheRiskIsAcknowledged() {
        var placed = 0
        val dialog = OverPriceDialog(context, true, "0.125", null) { placed++ }
        dialog.show()
        val binding = dialog.binding
        // The expected text comes from the same resource and the same formatter, so the check
        // holds in any locale. The string "0.125" must reach the formatter as the double 0.125.
        assertEquals(
            context.getString(R.string.spot_buy_over_price_tip, FormatUtils.formatPercent(0.125, false)),
            binding.tvContent.text.toString()
        )

        // Confirm starts disabled, and only ticking cbNoShow enables it, so one click then places
        // exactly one order.
        assertFalse(binding.btConfirm.isEnabled)
        binding.cbNoShow.isChecked = true
        assertTrue(binding.btConfirm.isEnabled)
        binding.btConfirm.performClick()

        assertEquals(1, placed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelAndAnUnreadablePercentPlaceNothing() {
        var placed = 0
        val dialog = OverPriceDialog(context, false, "n/a", null) { placed++ }
        dialog.show()
        // "n/a" cannot be read as a number, and the expected text is formatted from 0.0, so an
        // unreadable percent shows as zero instead of failing.
        assertEquals(
            context.getString(R.string.spot_sell_over_price_tip, FormatUtils.formatPercent(0.0, false)),
            dialog.binding.tvContent.text.toString()
        )

        dialog.binding.btCancel.performClick()

        // A cancel closes the dialog without running the callback.
        assertEquals(0, placed)
        assertFalse(dialog.isShowing)
    }
}
