/*
 * Bottom-sheet dialog for choosing how long an address stays verified, either forever or one
 * month. The period field holds the live choice: each option tap overwrites it and repaints both
 * option backgrounds through updateBackgrounds. Confirm passes the period to clickAction before
 * dismissing, while the close icon dismisses without calling it.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.TextUtil
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogSelectVerificationPeriodBinding

class SelectVerificationPeriodDialog(
    context: Context,
    private var period: Int,
    private val clickAction: (period: Int) -> Unit,
) : Dialog(context, R.style.base_dialog) {
    private val binding = DialogSelectVerificationPeriodBinding.inflate(layoutInflater)
    private var selectedPeriod = DEFAULT_PERIOD

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        selectedPeriod = period
        // The tip string goes to TextUtil.highlightText with the literal "5000U", a text style,
        // and the tip view's current text size in pixels truncated to Int. It also receives a
        // color from getThemeColor for design_text900 / design_GRY900, plus binding.tvTip as the
        // view.
        val text = context.getString(R.string.limit_withdrawal_tip_no_verify)
        TextUtil.highlightText(
            text,
            "5000U",
            R.style.Design_Body3_SemiBold_v2,
            binding.tvTip.textSize.toInt(),
            context.getThemeColor(R.attr.design_text900, R.color.design_GRY900),
            binding.tvTip
        )
        // Option taps only change period and repaint. The callback is not called until confirm, so
        // switching between the options is free until then.
        binding.clForever.setOnClickListener {
            period = FOREVER
            updateBackgrounds()
        }
        binding.clOneMonth.setOnClickListener {
            period = ONE_MONTH
            updateBackgrounds()
        }
        binding.btnConfirm.setOnClickListener {
            clickAction(period)
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Runs once at the end so the starting period is shown. DEFAULT_PERIOD (0) gives both
        // options the neutral background, and 1 (one month) or 2 (forever) gives that option the
        // other background.
        updateBackgrounds()
    }

    /**
     * A period other than 0, 1 or 2 matches no branch and leaves both backgrounds as they were.
     */
    fun updateBackgrounds() {
        when (period) {
            DEFAULT_PERIOD -> {
                binding.clForever.setBackgroundResource(R.drawable.bg_light_gray200_dark700_corner_8_kuang)
                binding.clOneMonth.setBackgroundResource(R.drawable.bg_light_gray200_dark700_corner_8_kuang)
            }

            FOREVER -> {
                binding.clForever.setBackgroundResource(R.drawable.bg_green_kuang_r8)
                binding.clOneMonth.setBackgroundResource(R.drawable.bg_light_gray200_dark700_corner_8_kuang)
            }

            ONE_MONTH -> {
                binding.clForever.setBackgroundResource(R.drawable.bg_light_gray200_dark700_corner_8_kuang)
                binding.clOneMonth.setBackgroundResource(R.drawable.bg_green_kuang_r8)
            }
        }
    }

    companion object {
        const val DEFAULT_PERIOD = 0
        private const val ONE_MONTH = 1
        private const val FOREVER = 2
    }
}
