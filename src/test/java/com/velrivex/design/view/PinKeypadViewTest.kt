/*
 * Presses the keys of a PinKeypadView and records every PIN it publishes through pinProcessor.
 * test() subscribes a recorder whose values() lists each emission in order, so the final assertion
 * checks the whole history, not just the last state.
 */
package com.velrivex.design.view

import android.view.ContextThemeWrapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PinKeypadViewTest {

    /**
     * Material components need a MaterialComponents theme, so the view is built through this
     * wrapper.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    @Test
    fun keysBuildThePinUpToItsLengthAndDeleteUndoesThem() {
        val keypad = PinKeypadView(context)
        val pins = keypad.pinProcessor.test()
        with(keypad.binding) {
            // Five digits are pressed, but the PIN stops at four, so 7 is never published.
            listOf(designButton1, designButton9, designButton0, designButton5, designButton7).forEach { it.performClick() }
            assertEquals("1905", pins.values().last())
            designButtonDelete.performClick()
            assertEquals("190", pins.values().last())
            // A long press on delete clears the whole entry at once.
            designButtonDelete.performLongClick()
            assertEquals("", pins.values().last())
            designButtonDelete.performClick()
        }
        // A delete on an empty entry publishes nothing; a fifth digit was dropped, not published.
        assertEquals(listOf("1", "19", "190", "1905", "190", ""), pins.values())
    }
}
