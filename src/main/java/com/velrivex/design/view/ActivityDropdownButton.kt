/*
 * Composite horizontal button that inflates its own layout, reads a name and an optional icon from
 * XML attributes, and shows or hides the icon, name and direction arrow according to what is set.
 * Construction feeds the attributes through the same setName and setIcon paths that callers use
 * later, so the visibility rules are identical either way. The name and the direction arrow always
 * appear or disappear together, while the icon is shown or hidden on its own.
 */
package com.velrivex.design.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignPoloDropdownButtonBinding
import com.velrivex.design.utils.ViewUtils

//dropdown button with an optional icon, a name and a direction icon
class ActivityDropdownButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: DesignPoloDropdownButtonBinding

    init {
        // Inflates with this as the parent and attaches the result, so bind(this) below finds the
        // child views directly on this layout.
        LayoutInflater.from(context).inflate(R.layout.design_polo_dropdown_button, this)
        binding = DesignPoloDropdownButtonBinding.bind(this)

        //custom attrs
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.DesignActivityDropdownButton,
            0,
            0
        )
        val nameText = typedArray.getString(R.styleable.DesignActivityDropdownButton_design_adb_name)
        val icon = typedArray.getDrawable(R.styleable.DesignActivityDropdownButton_design_adb_icon)
        // The values are copied out before recycle, since the TypedArray cannot be read after it
        // is recycled.
        typedArray.recycle()

        //common attrs
        orientation = HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        minimumWidth = ViewUtils.dpToPixels("24".toFloat())
        minimumHeight = minimumHeight

        setName(nameText)
        setIcon(icon)
    }

    val viewIcon: ImageView get() = binding.icon
    val viewDirectionIcon: ImageView get() = binding.directionIcon
    val viewName: TextView get() = binding.name

    fun setIcon(resId: Int) {
        // Zero or negative ids hide the icon instead of loading an image.
        if (resId <= 0) {
            viewIcon.visibility = View.GONE
        } else {
            viewIcon.setImageResource(resId)
            viewIcon.visibility = View.VISIBLE
        }
    }

    fun setName(name: String?) {
        // Null and an empty string both hide the label and the arrow.
        if (name.isNullOrEmpty()) {
            viewName.visibility = View.GONE
            viewDirectionIcon.visibility = View.GONE
        } else {
            viewName.text = name
            viewName.visibility = View.VISIBLE
            viewDirectionIcon.visibility = View.VISIBLE
        }
    }

    fun setIcon(drawable: Drawable?) {
        if (drawable != null) {
            viewIcon.setImageDrawable(drawable)
            viewIcon.visibility = View.VISIBLE
        } else {
            viewIcon.visibility = View.GONE
        }
    }
}
