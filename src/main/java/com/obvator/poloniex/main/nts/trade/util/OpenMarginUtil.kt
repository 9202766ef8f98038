/*
 * Turns a margin-opening error code into an OpenMarginError and shows the dialog that matches it.
 */
package com.obvator.poloniex.main.nts.trade.util

import android.content.Context
import app.action.SwitchingAction
import com.velrivex.design.widgets.SimpleTextDialog
import com.velrivex.poloniex.domain.model.OpenMarginError
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.R
import com.obvator.poloniex.main.nts.trade.dialog.DisableMarginPromptDialog

object OpenMarginUtil {

    /**
     * Only 11067 and 11064 map to specific errors. null and every other code map to NONE.
     */
    fun errorFromCode(code: Int?): OpenMarginError {
        return when (code) {
            11067 -> OpenMarginError.IP_NOT_WHITE
            11064 -> OpenMarginError.IP_DISABLE_MARGIN
            else -> OpenMarginError.NONE
        }
    }

    /**
     * IP_NOT_WHITE shows a notice text dialog. IP_DISABLE_MARGIN shows a prompt whose action runs
     * SwitchingAction with the navigation manager and 4. NONE shows nothing.
     */
    fun showMarginError(error: OpenMarginError, context: Context, navigationManager: NavigationManager) {
        when (error) {
            OpenMarginError.IP_NOT_WHITE -> SimpleTextDialog(
                context,
                context.getString(R.string.notice),
                context.getString(R.string.margin_inner_customer)
            ).showDialog()
            OpenMarginError.IP_DISABLE_MARGIN -> DisableMarginPromptDialog(
                context,
                { SwitchingAction(navigationManager, 4)() }
            ).show()
            else -> {}
        }
    }
}
