/*
 * Builds a themed alert dialog that asks the user to rate the app. The positive button opens the
 * app's store page, and the negative button closes the dialog. Button colors are applied in
 * show(), because the buttons only exist once the dialog has been shown.
 */
package com.obvator.poloniex.main.rating

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R

class RatingDialog(context: Context) : AlertDialog(context, R.style.Dialog) {

    init {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.rating_dialog, null)
        setView(view)

        // The window background is set only when the theme defines a windowBackground color.
        context.getThemeColorOrNull(android.R.attr.windowBackground)?.let { window?.setBackgroundDrawable(ColorDrawable(it)) }
        setButton(
                DialogInterface.BUTTON_POSITIVE,
                context.getString(R.string.rating_dialog_positive_button),
                DialogInterface.OnClickListener { _, _ ->
                    try {
                        // First tries the store app through a market: URI. If no activity can
                        // handle it, the catch block opens the same page over https instead.
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
                    } catch (e: ActivityNotFoundException) {
                        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}")))
                    }
                }
        )
        // The negative button only dismisses the dialog and records nothing.
        setButton(
                DialogInterface.BUTTON_NEGATIVE,
                context.getString(R.string.rating_dialog_negative_button),
                DialogInterface.OnClickListener { _, _ -> dismiss() }
        )
    }

    override fun show() {
        super.show()
        // getButton returns the buttons only after super.show() has created them, so tinting has
        // to follow that call.
        context.getThemeColorOrNull(R.attr.colorPrimary)?.let { getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(it) }
        context.getThemeColorOrNull(android.R.attr.textColorSecondary)?.let { getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(it) }
    }
}
