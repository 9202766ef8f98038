/*
 * Reconfigures the adjust-margin sheet whenever its increase/reduce radio tab changes. The
 * increase branch shows the increase titles and hint, puts a transfer icon on the available amount
 * and makes it run MarginSheetAction kind 2. The reduce branch gives the title a dashed underline
 * that opens the available-margin tip (kind 3) and clears the icon. Both branches then reset the
 * slider and call the sheet's onInputChanged.
 */
package app.strategy.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.velrivex.design.R as DesignR
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.R as PoloniexR
import com.obvator.poloniex.R
import com.obvator.poloniex.main.strategy.dialog.StrategyAdjustMarginSheet
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.init.factory.ServiceInitializer

class MarginModeListener(
    val sheet: StrategyAdjustMarginSheet,
    val increaseHint: String,
    val reduceHint: String
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val context = sheet.context
        val binding = sheet.binding
        if (checkedId == R.id.rb_increase) {
            binding.tvAvailableTitle.setText(DesignR.string.grid_can_increase_amount)
            binding.tvAvailableTitle.run {
                // Clears the dashed underline background the reduce branch applies, and the
                // title's click handler is replaced as well.
                setBackgroundColor(Color.TRANSPARENT)
                ViewUtils.onClick(this) { ServiceInitializer(28).invoke() }
            }
            binding.tvEstLiqPriceTitle.setText(DesignR.string.grid_est_liq_price_after_margin_add)
            sheet.setAvailableAmount(increaseHint)
            ContextCompat.getDrawable(context, R.drawable.ic_transfer_14)?.apply {
                binding.tvAvailable.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, this, null)
            }
            // Kind 2 calls the sheet's detail listener and then dismisses the sheet.
            ViewUtils.onClick(binding.tvAvailable, MarginSheetAction(sheet, 2))
        } else {
            binding.tvAvailableTitle.setText(DesignR.string.grid_available_margin)
            binding.tvAvailableTitle.apply {
                setBackgroundResource(DesignR.drawable.design_dash_underline_bg)
                backgroundTintList = ColorStateList.valueOf(
                    getThemeColor(PoloniexR.attr.design_text500, context, PoloniexR.color.design_GRY500)
                )
                // Kind 3 reaches the else branch of MarginSheetAction, which opens a bottom sheet
                // with the available-margin tip.
                ViewUtils.onClick(this, MarginSheetAction(sheet, 3))
            }
            binding.tvEstLiqPriceTitle.setText(DesignR.string.grid_est_liq_price_after_margin_reduce)
            sheet.setAvailableAmount(reduceHint)
            // Removes the transfer icon the increase branch added, since the drawable stays on the
            // view across tab switches.
            binding.tvAvailable.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
            ViewUtils.onClick(binding.tvAvailable) { ServiceInitializer(27).invoke() }
        }
        // Resets the slider to zero so an amount picked under one direction is not kept under the
        // other, before onInputChanged runs.
        binding.seekAmount.updateProgress(0f, true)
        sheet.onInputChanged()
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
    }
}
