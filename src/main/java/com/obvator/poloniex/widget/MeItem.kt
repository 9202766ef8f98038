/*
 * Builds a settings-style row that inflates its own layout into itself and fills the text and icon
 * from the MeItem styleable attributes during construction. Afterwards, setIcon can replace the
 * icon with an image loaded from a URL.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.LayoutMeItemBinding

class MeItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: LayoutMeItemBinding =
        LayoutMeItemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val styled = context.theme.obtainStyledAttributes(attrs, R.styleable.MeItem, 0, 0)
        // Index 0 holds the item text, index 1 the item icon
        val content = styled.getString(0)
        val icon = styled.getDrawable(1)
        // The TypedArray is read into locals first and then returned to the pool, because it must
        // not be touched after recycle.
        styled.recycle()

        binding.content.text = content
        // When the attribute is missing, the layout's own icon stays in place.
        icon?.let {
            binding.icon.setImageDrawable(it)
        }
    }

    fun setIcon(url: String) {
        // Glide loads the image asynchronously, bound to this view, and it replaces whatever
        // drawable the attributes set.
        Glide.with(this).load(url).into(binding.icon)
    }
}
