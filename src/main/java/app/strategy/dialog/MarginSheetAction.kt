/*
 * Maps a kind code to a click action on the adjust-margin sheet: 0 only dismisses it, 1 and 2 call
 * the detail listener and then dismiss, and any other value opens a separate tip sheet about
 * available margin.
 */
package app.strategy.dialog

import com.velrivex.design.R as DesignR
import com.velrivex.design.widgets.SimpleBottomSheet
import com.velrivex.design.widgets.SimpleBottomSheet.Companion.setPositiveLabel
import com.obvator.poloniex.main.strategy.dialog.StrategyAdjustMarginSheet

class MarginSheetAction(
    val sheet: StrategyAdjustMarginSheet,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> sheet.bottomSheet.dismiss()
            1 -> {
                // With no detail listener set, kinds 1 and 2 only dismiss the sheet.
                sheet.detailListener?.invoke()
                sheet.bottomSheet.dismiss()
            }
            2 -> {
                sheet.detailListener?.invoke()
                sheet.bottomSheet.dismiss()
            }
            else -> {
                val context = sheet.context
                // This branch does not dismiss bottomSheet, so the tip opens while the margin
                // sheet stays open.
                SimpleBottomSheet(
                    context,
                    context.getString(DesignR.string.grid_available_margin),
                    context.getString(DesignR.string.grid_available_margin_tip)
                ).apply {
                    setPositiveLabel(context.getString(DesignR.string.close))
                    show()
                }
            }
        }
    }
}
