/*
 * Shows a clickable selector with a coin icon, a symbol name and a direction arrow. Init inflates
 * the layout, binds the three child views and gives the whole view a rounded background. A click
 * anywhere on the view calls clickAction. setCoinUrl and setContent fill in the icon and name, and
 * directionDown rotates the arrow.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WidgetCommonSymbolSelectBinding
import com.obvator.poloniex.utils.DrawableUtils

class CommonSymbolSelectView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) :
    ConstraintLayout(context, attrs, defStyleAttr) {

        // Assigned in init, so the setters below work only after construction finishes.
        private val binding: WidgetCommonSymbolSelectBinding

        var clickAction: (() -> Unit)? = null

        fun setCoinUrl(url: String){
            binding.apply {
                // Glide loads the image from the URL into the coin icon and shows the default
                // currency drawable while loading.
                Glide.with(root.context).load(url)
                    .placeholder(R.drawable.design_svg_currency_default_icon)
                    .into(ivCoin)
            }
        }

        fun setContent(content: String) {
            binding.apply {
                tvSymbolName.text = content
            }

        }

        // Each assignment turns the arrow to 0° (down) or 180° (up) over 500 ms.
        var directionDown: Boolean = true
            set(value) {
                // Rotation is absolute, so assigning the same value twice leaves the arrow where
                // it is. The initial true does not run this setter, so the arrow keeps its layout
                // rotation until the first assignment.
                binding.ivArrow.animate().rotation(if (value) 0f else 180f).setDuration(500).start()
                field = value
            }

        init {
            LayoutInflater.from(context).inflate(R.layout.widget_common_symbol_select, this)
            val ivArrow = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_arrow)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.iv_arrow)
                )
            val ivCoin = ViewBindings.findChildViewById<ImageView>(this, R.id.iv_coin)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.iv_coin)
                )
            val tvSymbolName = ViewBindings.findChildViewById<TextView>(this, R.id.tv_symbol_name)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + resources.getResourceName(R.id.tv_symbol_name)
                )
            binding = WidgetCommonSymbolSelectBinding(this, ivArrow, ivCoin, tvSymbolName)
            // The listener is on the whole layout, and a click while clickAction is null does
            // nothing.
            setOnClickListener {
                clickAction?.invoke()
            }
            // Uses the same 4dp radius and color as an unfocused input field.
            background = DrawableUtils.createRoundedDrawable(
                ViewUtils.dpToPixels(4f),
                binding.root.context.getThemeColor(R.attr.design_inputNormalBackground, R.color.design_GRY200)
            )
        }
    }
