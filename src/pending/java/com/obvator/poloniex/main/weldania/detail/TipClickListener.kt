/*
 * Click listener that shows one of three explanatory tips in WeldaNiaDetailDetailsFragment, chosen
 * by the kind fixed at construction. Kind 0 opens a bubble popup anchored to the fragment's cbSet
 * view, and other kinds open a titled text dialog. The fragment's scroll view supplies only the
 * context for strings and windows. After the tip is shown, each click is reported to the analytics
 * click tracker.
 */
package com.obvator.poloniex.main.weldania.detail

import android.view.View
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.main.weldania.dialog.BubblePopupWindow
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class TipClickListener(
    val fragment: WeldaNiaDetailDetailsFragment, val kind: Int
) : View.OnClickListener {
    // kind selects which tip is shown: 0 sell-on-stop bubble, 1 grid trigger, else stop trigger
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                with(fragment) {
                    with(binding.scrollView) {
                        BubblePopupWindow(context, context.getString(R.string.sell_all_base_coins_on_stop_tip))
                            .showAt(binding.cbSet)
                    }
                }
            }
            1 -> with(fragment) {
                with(binding.scrollView) {
                    SimpleTextDialog(
                        context,
                        context.getString(R.string.grid_trigger),
                        context.getString(R.string.grid_trigger_tip),
                    ).showDialog()
                }
            }
            else -> with(fragment) {
                with(binding.scrollView) {
                    SimpleTextDialog(
                        context,
                        context.getString(R.string.stop_trigger),
                        context.getString(R.string.stop_grid_trigger_tip),
                    ).showDialog()
                }
            }
        }
        // This call comes after the when block, so the click is recorded for every kind.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
