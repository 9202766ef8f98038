/*
 * A ConstraintLayout row that inflates its binding layout into itself and fills an icon, a label
 * and a hint from XML attributes. The settings attribute defaults to false and is applied through
 * setSetting, which callers can also use later to switch the hint.
 */
package com.belbetor.securityverify.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.belbetor.securityverify.R
import com.belbetor.securityverify.databinding.SecurityItemCustomizeViewBinding

class SecurityItemCustomizeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: SecurityItemCustomizeViewBinding

    init {
        binding = SecurityItemCustomizeViewBinding.inflate(LayoutInflater.from(context), this, true)
        // 获取自定义属性
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SecurityItemCustomizeView)
        val iconDrawable = typedArray.getDrawable(R.styleable.SecurityItemCustomizeView_icon)
        val textString = typedArray.getString(R.styleable.SecurityItemCustomizeView_text)
        val isSetting = typedArray.getBoolean(R.styleable.SecurityItemCustomizeView_settings, false)
        // Recycling happens only after all three attributes are read, because a recycled
        // TypedArray must not be read again.
        typedArray.recycle()
        // This call must come after binding is inflated, since setSetting writes to binding.hint.
        setSetting(isSetting)
        binding.icon.setImageDrawable(iconDrawable)
        binding.text.text = textString

    }


    /**
     * True clears the hint; false shows the no_setting string.
     */
    fun setSetting(isSetting: Boolean) {
        if (isSetting) {
            binding.hint.text = ""
        } else {
            binding.hint.text = context.getString(R.string.no_setting)
        }
    }
}
