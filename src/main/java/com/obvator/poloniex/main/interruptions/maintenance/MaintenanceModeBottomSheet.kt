/*
 * Builds a bottom sheet that tells the user about maintenance mode. Its primary action closes the
 * sheet and then starts a view intent for the help-desk link. Its secondary action only closes the
 * sheet.
 */
package com.obvator.poloniex.main.interruptions.maintenance

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.velrivex.design.widgets.SimpleBottomSheet
import com.obvator.poloniex.R

class MaintenanceModeBottomSheet(context: Context) : SimpleBottomSheet(context) {

    init {
        setTitleText(context.getString(R.string.messaging_maintenance_mode_title))
        setPrimaryAction(context.getString(R.string.support_twitter)) {
            dismissSheet()
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/helpdesk")))
        }
        setSecondaryAction(context.getString(R.string.trollbox_verify_not_now)) {
            dismissSheet()
        }
    }
}
