/*
 * Builds IpRestrictionPopupDialog on a themed application context and checks that its HTML notice
 * shows as plain text and that confirm dismisses it. It also checks formatContent directly on a
 * coloured, padded snippet.
 */
package com.obvator.poloniex.main.ippopup

import android.view.ContextThemeWrapper
import android.widget.TextView
import com.obvator.poloniex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class IpRestrictionPopupDialogTest {

    /**
     * The dialog inflates under this MaterialComponents light theme rather than under the bare
     * application context.
     */
    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light
    )

    @Test
    fun showsTheServerNoticeAsTextAndConfirmDismisses() {
        val dialog = IpRestrictionPopupDialog(
            context,
            "Access &amp; trading are limited in your region:<xul><xli style=\"color:red\">Spot</xli></xul>"
        )
        dialog.show()
        assertTrue(dialog.isShowing)
        val content = dialog.findViewById<TextView>(R.id.tv_content)!!.text.toString()
        // The &amp; entity must come out as &, the text inside the xul and xli tags must be kept,
        // and no markup may be left behind.
        assertTrue(content.startsWith("Access & trading are limited in your region:"))
        assertTrue(content.contains("Spot"))
        assertFalse(content.contains("<"))

        dialog.findViewById<TextView>(R.id.btn_confirm)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun formatContentDropsColoursAndCollapsesSpaces() {
        val text = IpRestrictionPopupDialog.formatContent(
            "<p><font color=\"#ff0000\">Not   available</font></p>"
        ).toString()
        // The three spaces collapse to one, and the p and font tags leave no extra text around the
        // words.
        assertEquals("Not available", text)
    }
}
