/*
 * Shows SimpleTextDialog and checks which controls close it. With the understand button, the first
 * child of llButtons dismisses the dialog. Built without it, llButtons stays empty and the close
 * icon dismisses it instead.
 */
package com.velrivex.design.widgets

import android.view.ContextThemeWrapper
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SimpleTextDialogTest {

    /**
     * The wrapper gives the dialog's Material views the MaterialComponents theme they require.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    @Test
    fun showsContentAndUnderstandButtonDismisses() {
        val text = SimpleTextDialog(context, "Fee", "A fee is charged")
        text.showDialog()
        assertTrue(text.dialog.isShowing)
        assertEquals("A fee is charged", text.contentTV.text.toString())
        (text.binding.llButtons.getChildAt(0) as Button).performClick()
        // Dismissal is checked only after the main looper has run what the click posted.
        ShadowLooper.idleMainLooper()
        assertFalse(text.dialog.isShowing)
    }

    @Test
    fun withoutUnderstandButtonOnlyCloseDismisses() {
        val text = SimpleTextDialog(context, "Fee", "A fee is charged", showUnderstandButton = false)
        // With showUnderstandButton = false, no button is added at all.
        assertEquals(0, text.binding.llButtons.childCount)
        text.showDialog()
        text.binding.ibClose.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(text.dialog.isShowing)
    }
}
