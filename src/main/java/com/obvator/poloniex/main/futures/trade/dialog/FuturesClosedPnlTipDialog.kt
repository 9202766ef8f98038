/*
 * Builds a bottom sheet that breaks down a closed position's profit and loss from a
 * PositionHistoryRecord. All the work runs in the init block. setUp inflates the layout, installs
 * it in the ExpandableBottomSheetDialog and writes the pnl, funding fee and transaction fee text.
 * The class never shows the sheet itself; callers show bottomSheetDialog after construction.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.model.PositionHistoryRecord
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.doubleOrZero
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogFuturesClosedPnlTipBinding

class FuturesClosedPnlTipDialog(context: Context, bean: PositionHistoryRecord) {

    /**
     * Assigned in setUp during init, so it is set once the constructor returns.
     */
    lateinit var binding: DialogFuturesClosedPnlTipBinding

    /**
     * Kotlin runs property initializers and init blocks in the order they are declared. This must
     * stay above init, or setUp would see it uninitialized.
     */
    val bottomSheetDialog = ExpandableBottomSheetDialog(context)

    init {
        setUp(context = context, bean = bean)
    }

    private fun setUp(context: Context, bean: PositionHistoryRecord) {
        val layoutInflater = LayoutInflater.from(context)
        binding = DialogFuturesClosedPnlTipBinding.bind(layoutInflater.inflate(R.layout.dialog_futures_closed_pnl_tip, null, false))
        val root = binding.root


        bottomSheetDialog.setContentView(root)
        // The sheet container only exists after setContentView. Making it transparent leaves the
        // inflated layout's own background visible.
        val bottomSheet = bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet)
        bottomSheet?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        // Close and confirm both only dismiss; neither has any other effect.
        binding.close.setOnClickListener { bottomSheetDialog.dismiss() }
        binding.confirm.setOnClickListener { bottomSheetDialog.dismiss() }
        bottomSheetDialog.window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)


        // A null pnl shows as 0. Each amount has 8 decimals (a minus sign when negative) and the
        // sCcy label passed through xbtToBtc.
        binding.tvPnl.text = "${FormatUtils.formatWithPattern(
            bean.pnl?.toDouble().doubleOrZero(),
            8, true, true)} ${bean.kuMexInfo?.sCcy.xbtToBtc()}"

        // Uses the same format as pnl, with fFee as the source.
        binding.tvFundingFee.text = "${FormatUtils.formatWithPattern(
            bean.fFee?.toDouble().doubleOrZero(),
            8, true, true)} ${bean.kuMexInfo?.sCcy.xbtToBtc()}"

        binding.tvTransactionFee.text = "${FormatUtils.formatWithPattern(
            bean.fee?.toDouble().doubleOrZero(),
            8, true, true)} ${bean.kuMexInfo?.sCcy.xbtToBtc()}"


        // Only a feeRateReason of exactly 1 shows tvSuper; any other value hides it.
        val isSuperVisible = bean.feeRateReason == 1
        binding.tvSuper.visibility = if (isSuperVisible) View.VISIBLE else View.GONE

        if (isSuperVisible){
            // Posting defers the relayout until after the current pass, so the sheet is measured
            // again with the newly visible text.
            binding.tvSuper.post {
                binding.root.requestLayout()
            }
        }
    }
}
