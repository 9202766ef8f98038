/*
 * Custom ConstraintLayout row that inflates its own binding, reads icon, text and recommend flag
 * from XML attributes, and shows a status icon. The status icon depends on two properties, type
 * and loading; each setter stores its value and redraws through updateIcon using the other's
 * current value. Setting recommend only toggles the recommend badge's visibility.
 */
package com.belbetor.securitycenter.security

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belbetor.securitycenter.R
import com.belbetor.securitycenter.databinding.SecurityItemViewBinding

class SecurityItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    enum class Type {
        BINDED,
        UNBINDED
    }

    private val binding: SecurityItemViewBinding

    /**
     * Starts UNBINDED through the initializer, which skips the setter, so the status icon stays as
     * inflated until type, loading or setSetting is assigned.
     */
    var type = Type.UNBINDED
        set(value) {
            field = value
            updateIcon(loading, value)
        }

    var recommend = false
        set(value) {
            field = value
            binding.recommend.visibility = if(value) View.VISIBLE else View.GONE
        }

    var loading = false
        set(value) {
            field = value
            updateIcon(value, type)
        }

    init {
        // Must come before the attributes are read, because the recommend setter touches
        // binding.recommend.
        binding = SecurityItemViewBinding.inflate(LayoutInflater.from(context), this, true)

        // With null attrs the defaults apply: null icon and text, recommend false; the array is
        // recycled right after the three reads.
        val attributes =
                context
                        .theme
                        .obtainStyledAttributes(attrs, R.styleable.SecurityItemView, 0, 0)

        val icon = attributes.getDrawable(R.styleable.SecurityItemView_icon)
        val text = attributes.getString(R.styleable.SecurityItemView_text)
        recommend = attributes.getBoolean(R.styleable.SecurityItemView_recommend, false)
        attributes.recycle()

        binding.icon.setImageDrawable(icon)
        binding.text.text = text
        binding.recommend.visibility = if(recommend) View.VISIBLE else View.GONE
    }

    // A set security item shows as bound.
    fun setSetting(isSet: Boolean) {
        type = if (isSet) Type.BINDED else Type.UNBINDED
    }

    private fun updateIcon(isLoading: Boolean, type: Type) {
        // Loading wins over type: loading true with BINDED still gives ic_securityitem_loading;
        // when not loading, BINDED gives ic_green_check and UNBINDED falls to ic_red_x.
        val iconResId =
            if (isLoading)
                R.drawable.ic_securityitem_loading
            else
                when (type) {
                    Type.BINDED -> {
                        R.drawable.ic_green_check
                    }

                    else -> R.drawable.ic_red_x
                }

        binding.status.setImageDrawable(ContextCompat.getDrawable(context, iconResId))
    }
}
