/*
 * Shows a bottom sheet with an image picked by showDemo, a body text holding a clickable link that
 * opens a web page, and a continue button. The constructor builds and wires all views once.
 * Callers then call show(), and either the caller or the continue button closes it through hide().
 */
package com.obvator.poloniex.main.bottomnavigation

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.velrivex.design.utils.ThemeUtils
import com.velrivex.design.utils.applyColor
import com.velrivex.design.utils.makeClickable
import com.obvator.poloniex.R
import com.obvator.poloniex.utils.UrlOpener
import com.obvator.poloniex.views.AppBottomSheetDialog

class FuturesNavUpdateBottomSheet(context: Context, showDemo: Boolean) {

    private val bottomSheetDialog = AppBottomSheetDialog(context)
    private val contentView =
        LayoutInflater.from(context).inflate(2131558512, null)
    private val urlOpener = UrlOpener(context)

    init {
        // showDemo only chooses which of two drawables fills the demo image; the rest of the sheet
        // is the same.
        if (showDemo) {
            contentView.findViewById<ImageView>(R.id.demo)
                .setImageDrawable(context.getDrawable(2131231001))
        } else {
            contentView.findViewById<ImageView>(R.id.demo)
                .setImageDrawable(context.getDrawable(2131231002))
        }
        bottomSheetDialog.setContentView(contentView)
        // Runs after setContentView so the container can be found; if the lookup returns null, the
        // safe call skips the transparent background.
        bottomSheetDialog.findViewById<View>(com.ixrerex.nv.R.id.design_bottom_sheet)
            ?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        val linkText = context.getString(2131887005)
        val link = SpannableString(linkText)
        link.makeClickable {
            urlOpener.openUrl(Uri.parse("https://support.example/hc/en-us/articles/360061228134"))
        }
        link.applyColor(context, ThemeUtils.getColorFromAttr(context, 2130969709))
        // expandTemplate puts the link span in place of the ^1 marker in this string, keeping its
        // click and colour spans.
        val body = context.getString(R.string.futures_nav_update)
        contentView.findViewById<TextView>(R.id.text2).text =
            TextUtils.expandTemplate(body, link)
        // Without LinkMovementMethod, taps on the span never reach its click handler.
        contentView.findViewById<TextView>(R.id.text2).movementMethod =
            LinkMovementMethod.getInstance()
        contentView.findViewById<Button>(R.id.continue_button).setOnClickListener {
            hide()
        }
    }

    /**
     * The continue button also closes the sheet through this method.
     */
    fun hide() {
        bottomSheetDialog.dismiss()
    }

    fun show() {
        bottomSheetDialog.show()
    }

}
