/*
 * Shows a short tip bar near the bottom of the screen that closes itself. show() queues dismiss()
 * on a main looper handler 1000 ms later, and the dismiss listener drops any queued messages.
 * isConfirm picks a confirm icon on the green theme colour or an alert icon on the red one.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import com.blankj.utilcode.util.ScreenUtils
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogTradeBottomTipBinding
import com.obvator.poloniex.utils.DrawableUtils
import timber.log.Timber

class TradeBottomTipDialog constructor(context: Context, private val tips: String, private val isConfirm: Boolean) : Dialog(context, R.style.bottom_trade_dialog) {
    /**
     * Runs on the main looper so the delayed dismiss touches the window on the UI thread. It is
     * shared by show() and the dismiss listener.
     */
    val handler = Handler(Looper.getMainLooper())
    private lateinit var binding: DialogTradeBottomTipBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogTradeBottomTipBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_trade_bottom_tip, null))
        setContentView(binding.root)
        window?.attributes?.apply {
            // Lifts the bar by design_seven_grid_units above the bottom edge. dimAmount 0 leaves
            // the screen behind undimmed, and the height is fixed at 64 dp.
            y =  context.resources.getDimension(R.dimen.design_seven_grid_units).toInt()
            gravity = Gravity.BOTTOM
            width = ScreenUtils.getScreenWidth()
            dimAmount = 0.0f
            height = ViewUtils.dpToPixels(64f)
        }

        // A touch outside does not close the bar, so it stays up until the timer fires or
        // something else dismisses it.
        setCanceledOnTouchOutside(false)
        setOnDismissListener {
            runCatching {
                // A null token removes every pending callback and message on this handler, so no
                // queued dismiss outlives an earlier close.
                handler.removeCallbacksAndMessages(null)
            }.getOrElse {
                it.printStackTrace()
            }
        }

        binding.tvTip.text = tips
        if (isConfirm) {
            binding.ivIcon.setImageResource(R.drawable.svg_icon_trade_bottom_confirm)
            // The theme must define design_grnTextColor, or the !! throws. The first four radii
            // are 3 dp and the last four are 0.
            binding.background.background = DrawableUtils.createRoundRectDrawable(context.getThemeColorOrNull(R.attr.design_grnTextColor)!!, floatArrayOf(ViewUtils.dpToPixels(3f).toFloat(), ViewUtils.dpToPixels(3f).toFloat(), ViewUtils.dpToPixels(3f).toFloat(), ViewUtils.dpToPixels(3f).toFloat(), 0f, 0f, 0f, 0f))
        } else {
            binding.ivIcon.setImageResource(R.drawable.svg_icon_trade_bottom_alert)
            // Same shape as the confirm branch, but it needs design_redTextColor in the theme.
            binding.background.background = DrawableUtils.createRoundRectDrawable(context.getThemeColorOrNull(R.attr.design_redTextColor)!!, floatArrayOf(ViewUtils.dpToPixels(3f).toFloat(), ViewUtils.dpToPixels(3f).toFloat(), ViewUtils.dpToPixels(3f).toFloat(), ViewUtils.dpToPixels(3f).toFloat(), 0f, 0f, 0f, 0f))
        }
    }

    override fun show() {
        try {
            super.show()
            // If show() is called at time t, dismiss runs at about t + 1000 ms. If super.show()
            // throws, nothing is scheduled and the exception is only logged.
            handler.postDelayed({ dismiss() }, 1000)
        } catch (e: Exception) {
            Timber.i(e)
        }

    }

}
