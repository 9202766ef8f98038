package com.obvator.poloniex.main.futures.trade.dialog

import android.content.Context
import android.content.SharedPreferences
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.belbetor.commonui.dialog.CommonTextConfirmDialog
import com.obvator.poloniex.R

/**
 * Asks before a position is reversed; confirming runs [onConfirm], which sends the reversal.
 * The caller reads the "alert_future_reverse_position" flag of [preferences] to skip this dialog.
 */
class ReversePositionComfirmDialog(
    context: Context,
    position: FuturePositionBean,
    val preferences: SharedPreferences,
    private val onConfirm: Function0<*>,
) {
    private val confirmDialog = CommonTextConfirmDialog(
        context,
        context.getString(R.string.reverse_position),
        position.symbol.orEmpty() + " " + context.getString(R.string.reverse_position_tip),
        null,
    ) { onConfirm.invoke() }

    fun show() = confirmDialog.dialog.show()
}
