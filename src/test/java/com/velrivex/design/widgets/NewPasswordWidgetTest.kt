/*
 * Checks NewPasswordWidget's strength bar and error state: an out-of-range strength is clamped, a
 * strength of 0 hides the bar container, and an error text hides the password rules.
 */
package com.velrivex.design.widgets

import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewPasswordWidgetTest {

    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    @Test
    fun strengthIsClampedAndAnErrorHidesTheRules() {
        val widget = NewPasswordWidget(context)
        // 7 is above the range, so it is clamped; the container shows, and the third bar, child 2,
        // is drawn black.
        widget.setStrength(7)
        assertEquals(View.VISIBLE, widget.passwordStrengthContainer.visibility)
        val bar = widget.passwordStrengthContainer.getChildAt(2).background as ColorDrawable
        assertEquals(android.graphics.Color.BLACK, bar.color)
        // 0 hides the container, checked as any visibility other than VISIBLE.
        widget.setStrength(0)
        assertTrue(widget.passwordStrengthContainer.visibility != View.VISIBLE)

        // Setting an error shows its text and takes the rules block out of the layout (GONE).
        widget.setErrorText("Too short")
        assertEquals("Too short", widget.errorText.toString())
        assertEquals(View.GONE, widget.passwordRulesContainer.visibility)
    }
}
