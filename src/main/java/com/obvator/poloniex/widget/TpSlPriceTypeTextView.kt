/*
 * Shows a tappable label that toggles between limit and market price types. The constructor
 * inflates the layout and checks for the arrow and the price-type text. It then builds the binding
 * and sets a rounded background from the theme input colour. Each tap flips priceTypeISMarket,
 * whose setter rewrites the label and notifies priceTypeChangeAction.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WidgetTpSlPriceTypeTvBinding
import com.obvator.poloniex.utils.DrawableUtils

/**
 * 限价 或 市价
 */
class TpSlPriceTypeTextView : ConstraintLayout {
    lateinit var binding: WidgetTpSlPriceTypeTvBinding
    private var priceTypeChangeAction: ((isMarket: Boolean) -> Unit)? = null

    companion object{
        private const val DEFAULT_VALUE = 0
    }
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, DEFAULT_VALUE)

    constructor(context: Context, set: AttributeSet?, defStyleAttr: Int) : super(
        context,
        set,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.widget_tp_sl_price_type_tv, this, true)
        // The arrow is checked for presence but not kept; only the price-type text goes into the
        // binding.
        var missingId = R.id.iv_arrow
        if (ViewBindings.findChildViewById<ImageView>(this, R.id.iv_arrow) != null) {
            missingId = R.id.tv_price_type
            val tvPriceType = ViewBindings.findChildViewById<TextView>(this, R.id.tv_price_type)
            if (tvPriceType != null) {
                binding = WidgetTpSlPriceTypeTvBinding(this, tvPriceType)
                val bgColor =
                    context.getThemeColor(R.attr.design_inputNormalBackground, R.color.design_GRY200)
                background = DrawableUtils.createRoundedDrawable(ViewUtils.dpToPixels(4F), bgColor)

                setOnClickListener {
                    priceTypeISMarket = !priceTypeISMarket
                }
                return
            }
        }
        val missingName: String = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $missingName")
    }

    // 限价 市价
    var priceTypeISMarket: Boolean = false
        set(value) {
            // The initial false is assigned without this setter, so the label shows the layout's
            // text until the first tap or assignment. Every assignment, even of the same value,
            // updates the label and calls the action.
            field = value
            binding.tvPriceType.text =
                if (value) binding.root.context.getString(R.string.market_price)
                else binding.root.context.getString(R.string.limit)
            priceTypeChangeAction?.invoke(value)
        }

    /**
     * Holds one action, and a later call replaces it. It is not called with the current value on
     * registration.
     */
    fun setPriceTypeChangeAction(priceTypeChangeAction: (Boolean) -> Unit) {
        this.priceTypeChangeAction = priceTypeChangeAction
    }
}
