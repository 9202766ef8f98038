/*
 * Handles taps on the margin info rows by showing a text dialog that explains one metric. The
 * metric is picked by the which index given at construction. Each dialog takes its context and
 * strings from the host dialog binding's root view. Any index outside the five known ones
 * dismisses the host dialog instead. Every tap is reported to the Sensors analytics auto-track
 * helper after its branch runs.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.view.View
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class MarginRadioClickListener constructor(
  private val dialog: MarginRadioClickDialog,
  private val which: Int
) : View.OnClickListener {
  /**
   * These indices map a row to its metric. For example, which = 2 opens the maintenance margin
   * explanation.
   */
  private companion object {
    private const val TOTAL_MARGIN_AMOUNT_VALUE = 0
    private const val FREE_MARGIN_VALUE = 1
    private const val MAINTENANCE_MARGIN_VALUE = 2
    private const val TOTAL_DEBT_VALUE = 3
    private const val LEVERAGE_RATIO_VALUE = 4
  }

  override fun onClick(view: View?) {
    // Only the values 0 to 4 open an info dialog. A value such as -1 or 5 falls through to else
    // and closes the host dialog.
    when (which) {
      TOTAL_MARGIN_AMOUNT_VALUE -> with(dialog.binding) { // 保证金资产
        SimpleTextDialog(
          context = root.context,
          title = root.context.getString(R.string.total_margin),
          content = root.context.getString(R.string.total_margin_hint)
        ).show()
      }

      FREE_MARGIN_VALUE -> with(dialog.binding) { // 可用余额
        SimpleTextDialog(
          context = root.context,
          title = root.context.getString(R.string.free_margin),
          content = root.context.getString(R.string.free_margin_hint)
        ).show()
      }

      MAINTENANCE_MARGIN_VALUE -> with(dialog.binding) { // 维持保证金
        SimpleTextDialog(
          context = root.context,
          title = root.context.getString(R.string.maintenance_margin),
          content = root.context.getString(R.string.maintenance_margin_hint)
        ).show()
      }

      TOTAL_DEBT_VALUE -> with(dialog.binding) { // 总债务
        SimpleTextDialog(
          context = root.context,
          title = root.context.getString(R.string.total_borrowed),
          content = root.context.getString(R.string.total_debt_hint)
        ).show()
      }

      LEVERAGE_RATIO_VALUE -> with(dialog.binding) { // 当前杠杆倍数
        SimpleTextDialog(
          context = root.context,
          title = root.context.getString(R.string.current_margin_leverage),
          content = root.context.getString(R.string.current_margin_leverage_hint)
        ).show()
      }

      else -> { // 取消
        dialog.dismiss()
      }
    }
    // This runs after the when, so the click is tracked even when the branch dismissed the host
    // dialog.
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
  }

}
