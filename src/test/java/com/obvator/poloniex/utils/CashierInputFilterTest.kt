/*
 * Checks CashierInputFilter by typing keys one at a time into a real EditText and reading back
 * what the filter let through.
 */
package com.obvator.poloniex.utils

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CashierInputFilterTest {

    /**
     * Each key is a separate append, so the filter judges every character against the text it has
     * already accepted, as it would for typing.
     */
    private fun type(maxDecimals: Int, vararg keys: String): String {
        val field = EditText(RuntimeEnvironment.getApplication())
        field.filters = arrayOf(CashierInputFilter(maxDecimals))
        keys.forEach { field.text.append(it) }
        return field.text.toString()
    }

    @Test
    fun typedAmountKeepsAtMostMaxDecimals() {
        // With two decimals allowed, the third digit after the point is refused: 12.345 becomes
        // 12.34.
        assertEquals("12.34", type(2, "1", "2", ".", "3", "4", "5"))
    }

    @Test
    fun refusesLeadingPointSecondPointAndLetters() {
        assertEquals("", type(2, "."))
        // The second point and the letter are both dropped, leaving 1.5.
        assertEquals("1.5", type(2, "1", ".", "5", ".", "a"))
    }
}
