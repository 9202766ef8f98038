/*
 * Builds a red-warning PopUpBottomSheet whose OK button dismisses it through
 * BottomSheetDismissListener in defaultMode. Each dismissal creates SwitchSupplier(26) and invokes
 * it. The function does not show the sheet itself.
 */
package com.belbetor.commonui.utils

import android.content.Context
import com.velrivex.design.widgets.PopUpBottomSheet
import com.obvator.poloniex.main.state.SwitchSupplier
import com.belbetor.commonui.R

fun createUnderstandSheet(context: Context): PopUpBottomSheet {
    val sheet = PopUpBottomSheet(context, iconRes = com.belbetor.commonui.R.drawable.design_ic_circled_warning_red, onDismiss = { SwitchSupplier(26)() })
    sheet.showOkButton(
        text = context.getText(R.string.understand_btn),
        onClick = BottomSheetDismissListener(sheet, TokenExpiredManager.defaultMode)
    )
    return sheet
}
