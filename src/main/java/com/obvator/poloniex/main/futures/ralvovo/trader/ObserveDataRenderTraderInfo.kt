/*
 * Fills the trader center views from one TraderAccountInfo: the avatar initial and color, the
 * nickname, the follower count, the profit rates, the signed profit and the copy button. Each call
 * reads the fragment's binding again and overwrites earlier values. The profit views are the
 * exception: a null profit leaves them as they were. The profit color is set twice with the same
 * sign rule, so the second pass never changes the outcome.
 */
package com.obvator.poloniex.main.futures.ralvovo.trader

import android.graphics.Color
import com.velrivex.design.extensions.prefixIfPresent
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.TraderAccountInfo
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentTraderCenterBinding
import com.obvator.poloniex.utils.DrawableUtils
import java.math.BigDecimal

internal class ObserveDataRenderTraderInfo(private val fragment: TraderCenterFragment) {
    /**
     * The cast runs on every access and throws ClassCastException if the fragment's binding is not
     * a FragmentTraderCenterBinding.
     */
    private val binding: FragmentTraderCenterBinding
        get() = fragment.binding as FragmentTraderCenterBinding


    fun render(info: TraderAccountInfo) {

        // Takes the first character of the nickname, so "Trader" gives "T". An empty nickname
        // clears the letter instead of failing on index 0.
        binding.tvAvatar.text =
            if (info.nickname.isNotEmpty()) {
                info.nickname[0].toString()
            } else {
                ""
            }
        // The color is prefixed with '#', so "FF8800" becomes "#FF8800". Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        binding.tvAvatar.background = DrawableUtils.createBackground(Color.parseColor("#" + info.color))
        binding.tvNickname.text = info.nickname
        // Shows current followers over the limit, so 12 and 50 give "12/50".
        binding.tvFollowerCount.text = "${info.followerNum}/${info.followerLmt}"
        // A null rate shows "--" instead of a percentage, and the share profit rate below follows
        // the same rule.
        binding.tvProfitRate.text = info.profitRate?.let { FormatUtils.formatPercent(it.decimalOrDefault("0").toDouble(), true) }
            ?: "--"
        binding.tvShareProfitRate.text = info.shareProfitRate?.let { FormatUtils.formatPercent(it.decimalOrDefault("0").toDouble(), true) }
            ?: "--"

        // When profit is null, neither branch runs, so tvProfit keeps the text and color from the
        // previous render.
        info.profit?.let {
            // Only a strictly negative profit is shown in red without a sign prefix
            if (it <= BigDecimal.ZERO && it.compareTo(BigDecimal.ZERO) != 0) {
                // A missing theme attribute yields null and leaves the text color unchanged.
                SdkHelpers.getThemeColorOrNull(R.attr.design_redLine, binding.root, "getContext(...)")?.let { color ->
                    binding.tvProfit.setTextColor(color.toInt())
                }
                binding.tvProfit.text = MoneyFormatter.formatAmount(
                    binding.root.context,
                    it,
                    "",
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.RAW,
                    true,
                    2,
                    2,
                    false
                )
            } else {
                SdkHelpers.getThemeColorOrNull(R.attr.design_greenLine, binding.root, "getContext(...)")?.let { color ->
                    binding.tvProfit.setTextColor(color.toInt())
                }
                // Zero lands here, because the check above excludes it. So 0 is shown green and
                // passed to prefixIfPresent with "+ ", while -5 takes the red branch without a
                // prefix.
                binding.tvProfit.text = MoneyFormatter.formatAmount(
                    binding.root.context,
                    it,
                    "",
                    MoneyFormatter.CurrencyType.CRYPTO,
                    MoneyFormatter.MoneyFormat.RAW,
                    true,
                    2,
                    2,
                    false
                ).prefixIfPresent("+ ")
            }
        }
        binding.tvAvatarSecondary.text =
            if (info.nickname.isNotEmpty()) {
                info.nickname[0].toString()
            } else {
                ""
            }
        binding.tvAvatarSecondary.background = DrawableUtils.createBackground(Color.parseColor("#" + info.color))

        // Uses the same sign test as the block above: negative is red, and zero or positive is
        // green.
        info.profit?.let { profit ->
            if (profit < BigDecimal.ZERO) {
                SdkHelpers.getThemeColorOrNull(R.attr.design_redLine, binding.root, "getContext(...)")?.let { color ->
                    binding.tvProfit.setTextColor(color.toInt())
                }
            } else {
                SdkHelpers.getThemeColorOrNull(R.attr.design_greenLine, binding.root, "getContext(...)")?.let { color ->
                    binding.tvProfit.setTextColor(color.toInt())
                }
            }
        }

        // Both branches set the button's text, text color and background, so the other state's
        // look is replaced.
        if (info.followerIsFull()) {
            binding.btnCopy.text = binding.root.context.getString(R.string.frame_icon) + " " + binding.root.context.getString(R.string.follower_num_full)
            SdkHelpers.getThemeColorOrNull(R.attr.design_blackButtonTextColor, binding.root, "getContext(...)")?.let { color ->
                binding.btnCopy.setTextColor(color.toInt())
            }
            binding.btnCopy.setBackgroundResource(R.drawable.bg_full_btn)
        } else {
            binding.btnCopy.text = binding.root.context.getString(R.string.follower_copy)
            SdkHelpers.getThemeColorOrNull(R.attr.design_blackButtonTextColor, binding.root, "getContext(...)")?.let { color ->
                binding.btnCopy.setTextColor(color.toInt())
            }
            // The rounded background uses 100dp converted to pixels. If the theme attribute is
            // missing, the previous background stays, which can be bg_full_btn.
            SdkHelpers.getThemeColorOrNull(R.attr.design_blackButtonBackground, binding.root, "getContext(...)")
                ?.let { color ->
                    binding.btnCopy.background =
                        DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(100f), color.toInt())
                }
        }

    }
}
