/*
 * Handles taps on the currency detail screen, with one listener instance per tappable view and the
 * int mode fixed when it is built. Mode 0 expands or folds the introduction text. Every other mode
 * reads the detail held in the controller's view model and passes one of its link fields to
 * controller.openUrl. The same max-line count of 8 is used by CurrencyInfoDetailUpdater when it
 * shows fresh data. After whichever branch runs, the view is handed to the analytics click
 * tracker.
 */
package com.obvator.poloniex.main.currencyInfo

import android.view.View
import com.velrivex.poloniex.domain.model.CurrencyDetailInfo
import androidx.appcompat.content.res.AppCompatResources
import com.obvator.poloniex.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class CurrencyInfoClickHandler(val controller: CurrencyInfoDetailController, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The label's current text is the only expand/fold state: if it still reads
                // view_more, the text is folded and this tap expands it. Otherwise the tap folds
                // it back.
                if (controller.binding.tvViewMore.text == controller.binding.root.context.getString(R.string.view_more)) {
                    controller.binding.tvViewMore.text = controller.binding.root.context.getString(R.string.fold)
                    controller.binding.tvViewMore.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, AppCompatResources.getDrawable(controller.context, R.drawable.ic_arrow_green_up), null)
                    // Integer.MAX_VALUE lifts the line limit so the whole introduction shows.
                    controller.binding.tvIntroduction.maxLines = Integer.MAX_VALUE
                } else {
                    controller.binding.tvViewMore.text = controller.binding.root.context.getString(R.string.view_more)
                    controller.binding.tvViewMore.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, AppCompatResources.getDrawable(controller.context, R.drawable.ic_arrow_green_down), null)
                    // This must stay equal to the 8 used in CurrencyInfoDetailUpdater, or folding
                    // would give a different height than the first layout.
                    controller.binding.tvIntroduction.maxLines = 8
                }
            }
            // The safe cast makes the tap do nothing while detailResult holds anything other than
            // a CurrencyDetailInfo, such as null before loading. A null link field is passed on as
            // an empty string.
            1 -> { (controller.viewModel.detailResult.value as? CurrencyDetailInfo)?.let { controller.openUrl(it.officialWebsite ?: "") } }
            2 -> { (controller.viewModel.detailResult.value as? CurrencyDetailInfo)?.let { controller.openUrl(it.blockQuery ?: "") } }
            3 -> { (controller.viewModel.detailResult.value as? CurrencyDetailInfo)?.let { controller.openUrl(it.whitePaper ?: "") } }
            4 -> { (controller.viewModel.detailResult.value as? CurrencyDetailInfo)?.let { controller.openUrl(it.github ?: "") } }
            5 -> { (controller.viewModel.detailResult.value as? CurrencyDetailInfo)?.let { controller.openUrl(it.twitter ?: "") } }
            6 -> { (controller.viewModel.detailResult.value as? CurrencyDetailInfo)?.let { controller.openUrl(it.discord ?: "") } }
            7 -> { (controller.viewModel.detailResult.value as? CurrencyDetailInfo)?.let { controller.openUrl(it.telegram ?: "") } }
            else -> { (controller.viewModel.detailResult.value as? CurrencyDetailInfo)?.let { controller.openUrl(it.facebook ?: "") } }
        }
        // This runs after every branch, including taps that did nothing because no detail was
        // loaded.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
