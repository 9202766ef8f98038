/*
 * Labelled switch in a frame that reads track, thumb, text, color, size, enabled and checked
 * values from XML and applies them to an inflated label and SwitchCompat. It then keeps the text
 * and tint colors in step with the enabled and checked state. refreshColors is the single place
 * those colors are chosen; it runs after construction, after each checked change and whenever
 * currentEnable is assigned. Callers receive checked changes through onCheckedChanged, or can take
 * over clicks entirely with setClickInterceptorAction.
 */
package com.velrivex.design.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SwitchCompat
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignBasicSwitchBinding
import com.velrivex.design.extensions.getThemeColorOrNull

class BasicSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_ID = 0
    }
    val binding: DesignBasicSwitchBinding
    var clickIntercepAction: (() -> Boolean)? = null
    var onCheckedChanged: ((Boolean) -> Unit)? = null
    /**
     * Here and for thumbResId and textColor, -1 means nothing was given in XML, so the layout's
     * own value is kept.
     */
    private var trackResId = -1
    private var thumbResId = -1
    private var enabled: Boolean = true
    private var content: String = ""
    private var textColor: Int = -1
    private var textSize: Int = 0
    /**
     * Holds only the value read from XML, while currentChecked reads the live switch state.
     */
    var checked: Boolean = false

    var currentEnable: Boolean
        get() = enabled
        set(value){
            enabled = value
            refreshColors()
        }
    val currentChecked
        get() = binding.switchCompat.isChecked

    val viewSwitch: SwitchCompat
        get() = binding.switchCompat

    init {
        // Inflated without attaching and then added by hand, so binding.root is this child view,
        // not the frame itself.
        val view = LayoutInflater.from(context).inflate(R.layout.design_basic_switch, this, false)
        addView(view)
        binding = DesignBasicSwitchBinding.bind(view)

        if (attrs != null){
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DesignBasicSwitchView)
            trackResId = typedArray.getResourceId(R.styleable.DesignBasicSwitchView_android_track, -1)
            thumbResId = typedArray.getResourceId(R.styleable.DesignBasicSwitchView_android_thumb, -1)
            content = typedArray.getString(R.styleable.DesignBasicSwitchView_android_text) ?: ""
            enabled = typedArray.getBoolean(R.styleable.DesignBasicSwitchView_android_enabled, true)
            checked = typedArray.getBoolean(R.styleable.DesignBasicSwitchView_android_checked, false)
            textColor = typedArray.getColor(R.styleable.DesignBasicSwitchView_android_textColor, -1)
            // Without a size attribute, the label falls back to the R.dimen.design_text_size_13
            // dimension, converted to whole pixels.
            textSize = typedArray.getDimensionPixelSize(R.styleable.DesignBasicSwitchView_android_textSize, context.resources.getDimension(R.dimen.design_text_size_13).toInt())
            typedArray.recycle()
        }

        binding.tvContent.text = content
        // The unit is pixels because textSize was already read with getDimensionPixelSize.
        binding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        if (textColor != -1){
            binding.tvContent.setTextColor(textColor)
        }
        // Empty text leaves the label with whatever visibility the layout gives it, and only
        // nonempty text forces it visible.
        if (content.isNotEmpty()) {
            binding.tvContent.visibility = View.VISIBLE
        }

        if (trackResId != -1) {
            binding.switchCompat.setTrackResource(trackResId)
        }
        if (thumbResId != -1) {
            binding.switchCompat.setThumbResource(thumbResId)
        }

        // Set before the listener below is attached, so the initial XML value does not invoke
        // onCheckedChanged.
        binding.switchCompat.isChecked = checked

        refreshColors()

        // Later changes, including setIsChecked calls, invoke the callback and then recolor,
        // because the disabled tint depends on the checked state.
        binding.switchCompat.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChanged?.invoke(isChecked)
            refreshColors()
        }
    }

    private fun refreshColors(){
        binding.switchCompat.isEnabled = enabled
        if (enabled) {
            if (textColor != -1){
                binding.tvContent.setTextColor(textColor)
            } else {
                // Each !! throws if the theme lookup returns null for that attribute.
                binding.tvContent.setTextColor(context.getThemeColorOrNull(R.attr.design_text600)!!)
            }
            // Clearing the tints lets the track and thumb drawables show their own colors.
            binding.switchCompat.trackTintList = null
            binding.switchCompat.thumbTintList = null
        } else {
            binding.tvContent.setTextColor(context.getThemeColorOrNull(R.attr.design_iconGray300)!!)
            // The disabled tint follows the switch's current checked state.
            if (binding.switchCompat.isChecked){
                binding.switchCompat.trackTintList = ColorStateList.valueOf(context.getThemeColorOrNull(R.attr.design_green30)!!)
                binding.switchCompat.thumbTintList = ColorStateList.valueOf(context.getThemeColorOrNull(R.attr.design_whiteInputBackground)!!)
            } else {
                binding.switchCompat.trackTintList = ColorStateList.valueOf(context.getThemeColorOrNull(R.attr.design_iconGray300)!!)
                binding.switchCompat.thumbTintList = ColorStateList.valueOf(context.getThemeColorOrNull(R.attr.design_iconGray300)!!)
            }
        }
    }

    fun setClickInterceptorAction(action: () -> Boolean){
        this.clickIntercepAction = action

        // The switch stops consuming taps, so they fall through to the inflated root's click
        // listener and the action runs instead of a toggle.
        binding.switchCompat.isClickable = false
        binding.root.setOnClickListener {
            action.invoke()
        }
    }

    fun setOnCheckedChangedAction(action: (Boolean) -> Unit){
        this.onCheckedChanged = action
    }

    fun setIsChecked(isChecked: Boolean){
        binding.switchCompat.isChecked = isChecked
    }

    fun setThumbResourceId(@DrawableRes thumbResId: Int){
        binding.switchCompat.setThumbResource(thumbResId)
    }

    fun setTrackRecourceId(@DrawableRes trackResId: Int){
        binding.switchCompat.setTrackResource(trackResId)
    }


}
