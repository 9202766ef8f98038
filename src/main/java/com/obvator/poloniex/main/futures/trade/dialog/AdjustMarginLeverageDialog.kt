/*
 * A bottom-sheet dialog for choosing a futures leverage from 1 up to marginPair.second, starting
 * at marginPair.first. The plus and minus buttons and the seekbar only write into the leverage
 * field. One TextWatcher then clamps that value, moves the seekbar, picks the risk-limit tier that
 * covers it and shows that tier's maximum size and link, and toggles the hint text. Confirm
 * dismisses the dialog and hands the leverage, the seekbar progress as a whole percent and the
 * tier, sent only when the leverage changed, to clickAction.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.RiskLimitBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogAdjustMarginLeverageBinding
import com.obvator.poloniex.main.futures.trade.getAmountUnitText
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * marginPair.first is the starting leverage and the reference for the hints and change check;
 * marginPair.second is the upper bound for the field, buttons, seekbar and labels.
 */
class AdjustMarginLeverageDialog(
    context: Context,
    private val kuMexInfo: KuMexInfo,
    internal val marginPair: Pair<Int, Int>,
    private val riskLimitInfos: List<RiskLimitBean>,
    private val price: BigDecimal?,
    private val isCross: Boolean,
    private val posSide: String,
    private val showLeverageHint: Boolean, //是否显示提示
    private val liqPrice: String?, //预测强平价
    private val lookRiskLimitAction: () -> Unit,
    private val clickAction: (Int, Int, RiskLimitBean?) -> Unit
) :
    Dialog(context, R.style.bottom_trade_dialog) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Inflated when the dialog is constructed, not in onCreate, so the views already exist before
     * the dialog is shown.
     */
    internal val binding = DialogAdjustMarginLeverageBinding.inflate(LayoutInflater.from(context))

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = binding.root
        contentView.apply {
            setContentView(this)
            // Pins the window to the bottom edge at full screen width, with the bottom-sheet
            // animation.
            window?.let {
                it.attributes?.gravity = Gravity.BOTTOM
                it.attributes?.width = ScreenUtils.getScreenWidth()
                it.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
            }
            // Isolated positions with one side show symbol, isolated and side, with only the side
            // word coloured; "LONG" is green and any other side is red and labelled sell.
            if (posSide != "BOTH" && isCross.not()) {
                TextUtil.highlightText(
                    "${kuMexInfo.showSymbol(context)}·${context.getString(R.string.future_isolated)}·${
                        if (posSide == "LONG") context.getString(R.string.future_buy) else context.getString(
                            R.string.future_sell
                        )
                    }",
                    if (posSide == "LONG") context.getString(R.string.future_buy) else context.getString(
                        R.string.future_sell
                    ),
                    if (posSide == "LONG") {
                        getThemeColor(R.attr.design_greenLine, context, R.color.design_GRN900)
                    } else {
                        getThemeColor(R.attr.design_redLine, context, R.color.design_RED900)
                    },
                    binding.tvCurrentInfo,
                    false,
                    false
                )
            } else {
                // Cross mode, or side "BOTH", shows only the symbol and the margin mode, with no
                // colouring.
                binding.tvCurrentInfo.text = "${kuMexInfo.showSymbol(context)}·${
                    if (isCross) context.getString(R.string.future_cross) else context.getString(R.string.future_isolated)
                }"
            }
            // Keeps only tiers of the current margin mode and sorts them by ascending maxLever, so
            // firstOrNull further down finds the lowest tier that still allows a given leverage.
            val currentRiskInfos = riskLimitInfos.filter {
                if (isCross) {
                    it.mgnMode == "CROSS"
                } else {
                    it.mgnMode == "ISOLATED"
                }
            }.sortedBy {
                it.maxLever.toInt()
            }
            //增加杠杆
            binding.ivAdd.setOnClickListener {
                // Empty or non-numeric text counts as 0, so plus then writes 1; at or above the
                // maximum it writes the maximum itself.
                val currentValue = binding.etLeverage.text.toString().toIntOrNull() ?: 0
                if (currentValue < marginPair.second) {
                    binding.etLeverage.setText("${currentValue + 1}")
                } else {
                    binding.etLeverage.setText(marginPair.second.toString())
                }
            }
            //减少杠杆
            binding.ivReduce.setOnClickListener {
                val currentValue = binding.etLeverage.text.toString().toIntOrNull() ?: 0
                // Minus never goes below 1 and does nothing on empty text.
                if (currentValue > 1) {
                    binding.etLeverage.setText("${currentValue - 1}")
                }
            }
            // Registered before the initial value is written below, so that first write already
            // runs the clamping, seekbar, tier and hint logic.
            binding.etLeverage.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    val value = s.toString()
                    // Empty text is left alone, so the seekbar, tier text and hint keep their
                    // previous state until a number is entered.
                    if (value.isNotEmpty()) {
                        val intValue = value.toInt()
                        //不得大于可设的最大值
                        if (intValue > marginPair.second) {
                            // Writing the clamped text re-enters this watcher with the maximum,
                            // which then runs the normal path; the return stops this pass from
                            // using the out-of-range value.
                            binding.etLeverage.setText("${marginPair.second}")
                            binding.seekbar.updateProgress(1f, false)
                            return
                        }
                        //不得低于可设的最小值(1)
                        if (intValue == 0) {
                            // Zero is raised to 1 the same way; the re-entered pass computes the
                            // progress and tier for 1.
                            binding.etLeverage.setText("1")
                            binding.seekbar.updateProgress(0f, false)
                            return
                        }
                        //正常设置
                        val p = BigDecimal(intValue)
                            .divide(
                                BigDecimal.valueOf(marginPair.second.toLong()),
                                2,
                                RoundingMode.DOWN
                            ).toFloat()
                        // Progress is value divided by the maximum, truncated to two decimals: 37
                        // of 100 gives 0.37, 2 of 3 gives 0.66.
                        binding.seekbar.updateProgress(p, false)
                        if (currentRiskInfos.isNotEmpty()) {
                            // Takes the first sorted tier whose maxLever is at least the value, or
                            // the highest tier if none is. With tiers 20, 50 and 100, leverage 35
                            // picks 50 and leverage 20 picks 20.
                            val leverageLimitInfo = (currentRiskInfos.firstOrNull { r ->
                                r.maxLever.toInt() >= intValue
                            } ?: currentRiskInfos.lastOrNull())
                            val maxNumber =
                                kuMexInfo.getAmountShowWithoutUnit(leverageLimitInfo?.maxSize?.toBigDecimal(), price)
                            val maxNumberWithUnit =
                                maxNumber + kuMexInfo.getAmountUnit(binding.root.context)
                            val viewRiskLimitText = binding.root.context.getString(R.string.view_risk_limits)
                            // The sentence is the formatted max-size text, a period, then the
                            // view-risk-limits label; both parts are found again by text search to
                            // place the spans.
                            val str = context.getString(
                                R.string.max_lots_by_leverage,
                                maxNumberWithUnit
                            )+".$viewRiskLimitText"
                            val spanText = SpannableString(str)

                            // 设置maxNumberWithUnit样式
                            val numberIndex = str.indexOf(maxNumberWithUnit)
                            // If the number text is not found, start and end are both 0, so the
                            // span covers nothing rather than failing.
                            val numberStart = if (numberIndex != -1) numberIndex else 0
                            val numberEnd = if (numberIndex != -1) numberStart + maxNumberWithUnit.length else 0
                            // The number gets the semibold text style but keeps the text view's
                            // own colour and no underline.
                            val numberSpan = object : TextAppearanceSpan(context, R.style.Design_Body2_SemiBold_v2) {
                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.color = binding.tvRiskControl.currentTextColor
                                    ds.isUnderlineText = false // 不带下划线
                                }
                            }
                            spanText.setSpan(numberSpan, numberStart, numberEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            
                            // 设置viewRiskLimitText样式和点击事件
                            val riskLimitIndex = str.indexOf(viewRiskLimitText)
                            // Same fallback as for the number: a missing label gives an empty span
                            // range.
                            val riskLimitStart = if (riskLimitIndex != -1) riskLimitIndex else 0
                            val riskLimitEnd = if (riskLimitIndex != -1) riskLimitStart + viewRiskLimitText.length else 0
                            val clickableSpan = object : ClickableSpan() {
                                // Closes this dialog before running lookRiskLimitAction, so the
                                // risk-limit view opens with this sheet already gone.
                                override fun onClick(widget: View) {
                                    dismiss()
                                    lookRiskLimitAction.invoke()
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    super.updateDrawState(ds)
                                    ds.color = getThemeColor(
                                        R.attr.design_greenLine,
                                        binding.root.context,
                                        R.color.design_GRN900
                                    )
                                    ds.isUnderlineText = false
                                }
                            }
                            spanText.setSpan(clickableSpan, riskLimitStart, riskLimitEnd, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            
                            // 更新UI
                            binding.tvRiskControl.text = spanText
                            // A transparent highlight hides the press background, and
                            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
                            binding.tvRiskControl.highlightColor = android.graphics.Color.TRANSPARENT
                            binding.tvRiskControl.movementMethod = android.text.method.LinkMovementMethod.getInstance()
                        } else {
                            // With no tiers for this margin mode the line is hidden; the tier list
                            // never changes while the dialog is open, so it stays hidden.
                            binding.tvRiskControl.visibility = View.GONE
                        }
                        // The hint compares the value with the starting leverage: above and below
                        // each have their own text, per margin mode, and an equal value hides the
                        // hint.
                        if (showLeverageHint.not()) {
                            binding.tvHint.visibility = View.GONE
                        } else {
                            if (isCross){
                                if (intValue > marginPair.first){
                                    binding.tvHint.visibility = View.VISIBLE
                                    binding.tvHint.text = binding.root.context.getString(R.string.cross_lervage_larger_explain)
                                } else if (intValue < marginPair.first){
                                    binding.tvHint.visibility = View.VISIBLE
                                    binding.tvHint.text = binding.root.context.getString(R.string.cross_lervage_smaller_explain)
                                }else{
                                    binding.tvHint.visibility = View.GONE
                                }
                            }else{
                                if (intValue > marginPair.first){
                                    binding.tvHint.visibility = View.VISIBLE
                                    binding.tvHint.text = binding.root.context.getString(R.string.isolated_lervage_larger_explain)
                                } else if (intValue < marginPair.first){
                                    binding.tvHint.visibility = View.VISIBLE
                                    binding.tvHint.text = binding.root.context.getString(R.string.isolated_lervage_smaller_explain)
                                }else{
                                    binding.tvHint.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            })
            //设置初始值
            binding.etLeverage.setText("${marginPair.first}")
            // Without a predicted liquidation price both the label and the value are hidden.
            if (liqPrice != null) {
                binding.tvLiqPrice.text = liqPrice
                binding.tvLiqPrice.visibility = View.VISIBLE
                binding.liqPrice.visibility = View.VISIBLE
            } else {
                binding.tvLiqPrice.visibility = View.GONE
                binding.liqPrice.visibility = View.GONE
            }
            //设置滑动条回调
            binding.seekbar.setOnProgressUpdateListener { progress ->
                val value = (marginPair.second * progress).toInt()
                // The seekbar position maps to leverage by truncation: maximum 75 at progress 0.5
                // gives 37. Progress 0 gives 0, which is written as 1.
                if (value > 0) {
                    val text = BigDecimal.valueOf(value.toLong())
                        .toString()
                    binding.etLeverage.setText(text)
                } else {
                    binding.etLeverage.setText("${1}")
                }
            }
            //设置进度和杠杆的关联关系
            val step = marginPair.second / 5
            // Steps use integer division, so the middle labels are multiples of max/5: a maximum
            // of 125 gives 1, 25, 50, 75, 100, 125, while a maximum of 22 gives 1, 4, 8, 12, 16,
            // 22.
            binding.tvProgress1.text = "1X"
            binding.tvProgress2.text = "${step}X"
            binding.tvProgress3.text = "${2 * step}X"
            binding.tvProgress4.text = "${3 * step}X"
            binding.tvProgress5.text = "${4 * step}X"
            binding.tvProgress6.text = "${marginPair.second}X"
            binding.etLeverage.viewTreeObserver.addOnGlobalLayoutListener {
            }
            binding.btConfirm.setOnClickListener {
                dismiss()
                // Unparseable or empty text falls back to the starting leverage, which also means
                // no tier is sent.
                val leverage = binding.etLeverage.text.toString().toIntOrNull() ?: marginPair.first
                val progress = binding.seekbar.currentProgress
                // The tier is picked by the same rule as in the watcher, but takeIf turns it into
                // null when the leverage equals the starting value.
                val leverageLimitInfo = (currentRiskInfos.firstOrNull { r ->
                    r.maxLever.toInt() >= leverage
                } ?: currentRiskInfos.lastOrNull())?.takeIf {
                    leverage != marginPair.first
                } //保证金档位只有杠杆改变了才会传过去
                // Progress is sent as a truncated percent, so 0.37 becomes 37.
                clickAction.invoke(leverage, (progress * 100).toInt(), leverageLimitInfo)
            }
            // Closing through this icon never calls clickAction.
            binding.ivClose.setOnClickListener {
                dismiss()
            }
        }
    }
}
