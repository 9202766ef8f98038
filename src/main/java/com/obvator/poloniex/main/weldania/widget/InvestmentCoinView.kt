/*
 * Defines a rounded, themed compound view that shows at most two strings from a list, separated by
 * a divider. setData updates the texts and their visibility, then passes the list to whatever
 * check action was registered through setCheckAction.
 */
package com.obvator.poloniex.main.weldania.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.velrivex.design.utils.ViewUtils
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ViewInvestmentCoinBinding
import com.obvator.poloniex.utils.DrawableUtils

class InvestmentCoinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewInvestmentCoinBinding

    val datas = mutableListOf<String>()
    private var checkAction: ((List<String>) -> Unit)? = null

    init {
        // The layout is inflated without attaching and then added to this FrameLayout by hand, so
        // its root becomes the only child.
        binding = ViewInvestmentCoinBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.view_investment_coin, this, false)
        ).apply {
            val addView: View = root
            this@InvestmentCoinView.addView(addView)
            // The rounded 100dp background is applied only when the theme colour resolves;
            // otherwise the layout's own background stays.
            val bgColor = SdkHelpers.getThemeColorOrNull(R.attr.design_light_GRY200__dark_GRY700Alpha60, root, "getContext(...)")
            if (bgColor != null) {
                root.background = DrawableUtils.roundedBackground(ViewUtils.dpToPixels(100F), bgColor.toInt())
            }
        }
    }

    fun setCheckAction(action: (List<String>) -> Unit) {
        checkAction = action
    }

    fun setData(datas: List<String>) {
        // An empty list blanks the texts but leaves datas holding the previous items.
        if (datas.isEmpty()) {
            binding.tvLeft.text = ""
            binding.lineDivider.isVisible = false
            binding.tvRight.isVisible = false
        } else {
            this.datas.clear()
            this.datas.addAll(datas)

            val tvLeft = binding.tvLeft
            val lineDivider = binding.lineDivider
            val tvRight = binding.tvRight
            tvLeft.text = datas[0]
            // Items after the second are stored but not shown. For example, a list of three shows
            // the first and second, with the divider visible.
            if (datas.size > 1) {
                tvRight.text = datas[1]
                lineDivider.isVisible = true
                tvRight.isVisible = true
            } else {
                lineDivider.isVisible = false
                tvRight.isVisible = false
            }
        }
        // Runs after the views are updated, with the incoming list, even when that list is empty.
        checkAction?.invoke(datas)
    }
}
