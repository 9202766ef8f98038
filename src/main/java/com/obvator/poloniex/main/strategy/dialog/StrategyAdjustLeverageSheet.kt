/*
 * Shows a bottom sheet for choosing a grid strategy's leverage between 1 and
 * kuMexInfo.gridMaxLever, and passes the chosen value to onConfirm. The dialog property inflates
 * the layout and assigns binding before the init block runs, because Kotlin runs initializers in
 * declaration order. The text field and the seek bar update each other through LeverageTextWatcher
 * and ProgressListener. Each accepted entry also finds the first cross-margin risk tier that
 * allows that leverage, and shows its maximum size with a link that closes the sheet and calls
 * lookRiskLimitAction.
 */
package com.obvator.poloniex.main.strategy.dialog

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.RiskLimitBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.StrategyAdjustLeverageSheetBinding
import com.obvator.poloniex.main.futures.trade.getAmountUnitText
import java.math.BigDecimal

class StrategyAdjustLeverageSheet(
    context: Context,
    private val kuMexInfo: KuMexInfo,
    initLeverage: Int,
    private val markPrice: BigDecimal,
    riskLimitList: List<RiskLimitBean>,
    private val lookRiskLimitAction: () -> Unit,
    private val onConfirm: (Int) -> Unit,
) {

    /**
     * Set only inside the dialog initializer. It is read by init and by every nested listener and
     * span through the sheet reference.
     */
    private lateinit var binding: StrategyAdjustLeverageSheetBinding

    val dialog = ExpandableBottomSheetDialog(context).apply {
        val view = LayoutInflater.from(context).inflate(R.layout.strategy_adjust_leverage_sheet, null, false)
        binding = StrategyAdjustLeverageSheetBinding.bind(view)
        setContentView(view)
        val sheet = findViewById<View>(R.id.design_bottom_sheet)
        // Makes the sheet container transparent so that only the inflated layout's own background
        // shows.
        sheet?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        setCanceledOnTouchOutside(true)
        ViewUtils.onClick(binding.closeButton) {
            dismiss()
        }
        binding.tvUnit.text = "X"
    }

    /**
     * Runs after the dialog exists, so binding is ready.
     */
    init {
        //用来做杠杆的 RiskLimits，因为取得是全部的 全仓逐仓的都有 所以需要 筛选下全仓的来计算
        val leverageRiskLimits = ArrayList<RiskLimitBean>()
        // Only entries with mgnMode exactly "CROSS" are kept. An empty result hides the size hint
        // for the whole life of the sheet.
        riskLimitList.forEach {
            if (it.mgnMode == "CROSS")
                leverageRiskLimits.add(it)
        }
        //从小到大排序
        val finalList = leverageRiskLimits.sortedWith(RiskLimitComparator())

        // The listeners are attached before the setText at the end of this block, so the first
        // value already goes through the watcher and moves the seek bar.
        binding.etLeverage.addTextChangedListener(LeverageTextWatcher(this, finalList))
        binding.seekbar.setOnSeekBarChangeListener(ProgressListener(this))
        ViewUtils.onClick(binding.positiveButton) {
            // Empty, non-numeric, zero or negative text falls back to initLeverage. For example,
            // "0" confirms initLeverage, not 0.
            onConfirm(binding.etLeverage.text.toString().toIntOrNull()?.takeIf { it > 0 } ?: initLeverage)
            dialog.dismiss()
        }
        val maxLever = kuMexInfo.gridMaxLever
        // Integer division, so a maximum of 25 labels the middle mark 12X.
        val tip = maxLever / 2
        binding.tvProgress1.text = "1X"
        binding.tvProgress2.text = "${tip}X"
        binding.tvProgress3.text = "${maxLever}X"
        binding.seekbar.max = maxLever
        binding.etLeverage.setText(initLeverage.toString())
    }

    /**
     * Sorts tiers in ascending order of maxLever, compared as Int, so that the find in the watcher
     * returns the lowest tier that fits.
     */
    private class RiskLimitComparator : Comparator<RiskLimitBean> {
        override fun compare(first: RiskLimitBean, second: RiskLimitBean): Int {
            return compareValues(first.maxLever.toInt(), second.maxLever.toInt())
        }

    }

    private class LeverageTextWatcher(
        private val sheet: StrategyAdjustLeverageSheet,
        private val finalList: List<RiskLimitBean>
    ) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Does nothing for empty text or 0. A value above the maximum is replaced, and the text
         * change that replacement causes re-enters this method to do the rendering.
         */
        override fun afterTextChanged(s: Editable?) {

            val binding = sheet.binding
            val kuMexInfo = sheet.kuMexInfo

            val maxLever = kuMexInfo.gridMaxLever

            if (s.toString().isNotEmpty()) {
                val level = s.toString().toInt()
                //如果输入的大于最大杠杆 则直接就显示最大杠杆的值
                if (level > maxLever) {
                    // Returning here prevents the out-of-range value from being rendered or copied
                    // to the seek bar.
                    binding.etLeverage.setText(maxLever.toString())
                    return
                }
                //如果输入为0则不处理
                if (level != 0) {
                    if (finalList.isNotEmpty()) {
                        //从这一级开始 都算做这个档次
                        val leverRiskLimit = finalList.find { it.maxLever.toInt() >= level }
                        //如果找不到就显示最后一档
                        val lastRiskLimit = leverRiskLimit ?: finalList.last()
                        binding.tvContent.run {
                            //根据档位最大仓位显示
                            val maxNum =
                                kuMexInfo.getAmountShowWithoutUnit(
                                    lastRiskLimit?.maxSize?.toBigDecimal(),
                                    sheet.markPrice
                                )
                            val unitText =
                                "${maxNum}${kuMexInfo.getAmountUnit(binding.root.context)}"

                            val linkStr =
                                binding.root.context.getString(R.string.view_risk_limits)
                            // The message has the form formatted string, then ".", then the link
                            // text. Spans are placed by searching for substrings in this combined
                            // string.
                            val contentStr = binding.root.context.getString(
                                R.string.max_lots_by_leverage,
                                unitText
                            ) + "." + linkStr

                            val spanStr = SpannableString(contentStr)

                            val contentStartIndex: Int
                            val contentEndIndex: Int
                            // If the unit text is not found in the formatted string, the span
                            // covers the empty range 0..0 and no text is styled.
                            if (contentStr.indexOf(unitText) != -1) {
                                contentStartIndex = contentStr.indexOf(unitText)
                                contentEndIndex = unitText.length + contentStartIndex
                            } else {
                                contentStartIndex = 0
                                contentEndIndex = 0
                            }
                            spanStr.setSpan(
                                RiskStrStyleSpan(
                                    sheet,
                                    binding.root.context
                                ), contentStartIndex, contentEndIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )


                            val linkStartIndex: Int
                            val linkEndIndex: Int
                            // The same fallback applies here: a missing link text gives an empty
                            // span that cannot be clicked.
                            if (contentStr.indexOf(linkStr) != -1) {
                                linkStartIndex = contentStr.indexOf(linkStr)
                                linkEndIndex = linkStr.length + linkStartIndex
                            } else {
                                linkStartIndex = 0
                                linkEndIndex = 0
                            }
                            spanStr.setSpan(
                                RiskStrClickSpan(sheet),
                                linkStartIndex,
                                linkEndIndex,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )

                            text = spanStr
                            // Hides the tap highlight that LinkMovementMethod would otherwise draw
                            // over the link.
                            highlightColor = Color.TRANSPARENT
                            // Without this movement method, the ClickableSpan would never receive
                            // clicks.
                            movementMethod = LinkMovementMethod.getInstance()
                        }
                    } else {
                        binding.tvContent.visibility = View.GONE
                    }
                    // setText puts the cursor at the start. This moves it back to the end after a
                    // programmatic change or a clamped value.
                    binding.etLeverage.setSelection(s.toString().length)
                    // Passes the typed value to the seek bar, whose listener then writes it back
                    // into the field.
                    binding.seekbar.progress = level
                }
            }
        }
    }

    private class ProgressListener(private val sheet: StrategyAdjustLeverageSheet) :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress 0 is written as 1, so dragging fully left gives 1X rather than a value the
            // watcher ignores.
            sheet.binding.etLeverage.setText((if (progress == 0) 1 else progress).toString())
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
        }
    }

    private class RiskStrClickSpan(private val sheet: StrategyAdjustLeverageSheet) :
        ClickableSpan() {
        /**
         * Dismisses the sheet before running the external action, so the risk-limit view does not
         * open underneath it.
         */
        override fun onClick(widget: View) {
            sheet.dialog.dismiss()
            sheet.lookRiskLimitAction()
        }

        /**
         * Replaces the default link color with a theme-based green and removes the underline that
         * ClickableSpan adds by default.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color =
                getThemeColor(
                    R.attr.design_greenLine,
                    sheet.binding.root.context,
                    R.color.design_GRN900
                )
            ds.isUnderlineText = false
        }
    }

    /**
     * Makes the maximum-size text semi-bold through the text appearance style, and colors it with
     * the theme's main text color without an underline.
     */
    private class RiskStrStyleSpan(
        private val sheet: StrategyAdjustLeverageSheet,
        context: Context
    ) :
        TextAppearanceSpan(context, R.style.Design_Body2_SemiBold_v2) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color =
                getThemeColor(R.attr.design_text900, sheet.binding.root.context, R.color.design_GRY900)
            ds.isUnderlineText = false
        }
    }
}
