/*
 * Shows a bottom sheet that sums up a position's profit when closing it and offers follow-up
 * actions. onCreate inflates the layout and pins the window to the bottom at full screen width. It
 * then picks one of three profit cases by comparing positionProfit with zero and with
 * highestProfit, and that choice also fixes availableReward. That reward, together with whether
 * the gift list is empty, decides which buttons show and what they say. Each button only calls
 * listener with a code (0 confirm, 1 close icon, 2 close-only, 3 transfer), and no handler here
 * dismisses the dialog, so the caller owns what happens next.
 */
package com.obvator.poloniex.main.futures.trade.selleza.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.extensions.isNegative
import com.velrivex.poloniex.domain.extensions.isZero
import com.velrivex.poloniex.domain.model.GoToCloseZeroPositionBean
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogClosePositionProfitBinding

@SuppressLint("SetTextI18n")
class ClosePositionProfitDialog(
    context: Context,
    val positionBean: GoToCloseZeroPositionBean,
    val listener: (Int) -> Unit
) : Dialog(context, R.style.base_dialog) {

    /**
     * Assigned in onCreate; reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogClosePositionProfitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogClosePositionProfitBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        window?.attributes?.apply {
            gravity = Gravity.BOTTOM
            width = ScreenUtils.getScreenWidth()
        }
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        // Stays "0" when the profit is a loss or zero. Otherwise it becomes the smaller of current
        // and highest profit and later fills the get-reward label.
        var availableReward = "0"
        // Both profit strings are parsed with toBigDecimal. A zero or negative profit, e.g.
        // "-3.5", shows the raw text in a neutral color with a no-profit tip.
        if (positionBean.positionProfit.toBigDecimal().isNegative || positionBean.positionProfit.toBigDecimal().isZero) {
            binding.tvProfit.text = positionBean.positionProfit + " USDT"
            binding.tvProfit.setTextColor(getThemeColor(R.attr.design_text900, binding.root.context, R.color.design_GRY900))
            binding.maxProfit.visibility = View.VISIBLE
            binding.maxProfit.text = context.getString(R.string.zero_position_no_profit_tip)
        } else if (positionBean.positionProfit.toBigDecimal() > positionBean.highestProfit.toBigDecimal()) {
            // 取最大收益
            availableReward = positionBean.highestProfit.toBigDecimal().toPlainString()
            // 当前收益
            binding.tvProfit.text = positionBean.positionProfit.toBigDecimal().toPlainString() + " USDT"
            // Profit above the cap, e.g. 120 against a highestProfit of 100: the label shows 120
            // in green, but the reward is capped at 100.
            binding.tvProfit.setTextColor(getThemeColor(R.attr.design_greenFill, binding.root.context, R.color.design_GRN900))
            binding.maxProfit.visibility = View.VISIBLE
            val maxProfitTip = context.getString(
                R.string.zero_position_max_profit,
                positionBean.highestProfit
            )
            TextUtil.highlightText(
                maxProfitTip,
                positionBean.highestProfit,
                R.style.Design_Body2_Regular_v2,
                context.resources.getDimension(R.dimen.font_14).toInt(),
                getThemeColor(
                    R.attr.design_text900,
                    context,
                    R.color.design_GRY900
                ),
                binding.maxProfit
            )

        } else {
            // 取当前收益
            availableReward = positionBean.positionProfit.toBigDecimal().toPlainString()
            // Profit at or below the cap, e.g. 80 against 100: the whole current profit becomes
            // the reward. toPlainString keeps values like 1E+2 in plain digits.
            binding.tvProfit.text = availableReward + " USDT"
            binding.tvProfit.setTextColor(getThemeColor(R.attr.design_greenFill, binding.root.context, R.color.design_GRN900))
            binding.maxProfit.visibility = View.VISIBLE
            val maxProfitTip = context.getString(
                R.string.zero_position_max_profit,
                positionBean.highestProfit
            )
            TextUtil.highlightText(
                maxProfitTip,
                positionBean.highestProfit,
                R.style.Design_Body2_Regular_v2,
                context.resources.getDimension(R.dimen.font_14).toInt(),
                getThemeColor(
                    R.attr.design_text900,
                    context,
                    R.color.design_GRY900
                ),
                binding.maxProfit
            )
        }

        // A non-empty gift list swaps the single confirm button for the transfer and close-only
        // choices.
        if (positionBean.gifAvailableList.isNotEmpty()) {
            binding.tvConfirm.visibility = View.GONE
            binding.clTransfer.visibility = View.VISIBLE
            binding.clCloseOnly.visibility = View.VISIBLE
            // Only the first entry with giftType 1 supplies the maximum shown; if there is none,
            // the label shows "--".
            val positionGiftInfo = positionBean.gifAvailableList.find {
                it.giftType == 1
            }
            binding.tvRewardMax.text = binding.root.context.getString(
                R.string.time_limit_reward_max_usdt,
                positionGiftInfo?.maxGiftProfit ?: "--"
            )
            // Shows the reward chosen in the profit cases above, so a loss or zero profit offers
            // "0".
            binding.getReward.text = binding.root.context.getString(
                R.string.get_reward_now,
                availableReward
            )

        } else {
            binding.tvConfirm.visibility = View.VISIBLE
            binding.clTransfer.visibility = View.GONE
            binding.clCloseOnly.visibility = View.GONE
        }

        // Handlers are set even on buttons hidden by the gift check, but a GONE view cannot be
        // tapped.
        binding.tvConfirm.setOnClickListener {
            listener(0)
        }
        binding.ivClose.setOnClickListener {
            listener(1)
        }
        binding.clCloseOnly.setOnClickListener {
            listener(2)
        }
        binding.clTransfer.setOnClickListener {
            listener(3)
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
