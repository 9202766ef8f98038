/*
 * Horizontal button that shows an optional leading icon, a text label and a direction icon. The
 * constructor inflates the layout, reads a label and an icon from the ActivityDropdownButton
 * styleable attributes, then passes them through setName and setIcon, which hide any view whose
 * value is absent. The direction icon has no setter of its own: its visibility always follows the
 * label's.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.PoloDropdownButtonBinding

class ActivityDropdownButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These accessors read through binding on each call, so they only work once init has assigned
     * it.
     */
    val viewIcon: ImageView get() = binding.icon

    val viewName: TextView get() = binding.name

    val viewDirectionIcon: ImageView get() = binding.directionIcon

    private val binding: PoloDropdownButtonBinding

    init {
        // Inflating with this as the parent attaches the layout's children to this view, so the
        // returned view is this and can be bound directly.
        val view = LayoutInflater.from(context).inflate(R.layout.polo_dropdown_button, this)

        binding = PoloDropdownButtonBinding.bind(view)

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ActivityDropdownButton,
            0, 0
        )

        // The label is read from index 1 and the icon from index 0; either is null when the
        // attribute is not set in XML.
        val name = typedArray.getString(1)
        val iconDrawable: Drawable? =
            typedArray.getDrawable(0)
        // Both values are read before recycle, because the array must not be used after it goes
        // back to the pool.
        typedArray.recycle()

        orientation = HORIZONTAL
        val layoutParams =
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setLayoutParams(layoutParams)
        // The minimum width is 24 dp, converted to pixels for the current screen density.
        val minWidth =
            ViewUtils.dpToPixels("24".toFloat())
        setMinimumWidth(minWidth)
        setMinimumHeight(getMinimumHeight())
        // These calls must stay after binding is assigned, since setName and setIcon reach the
        // views through it.
        setName(name)
        setIcon(iconDrawable)
    }

    /**
     * Any id of 0 or below counts as no icon and hides the icon with GONE, so it takes no space.
     */
    fun setIcon(@DrawableRes resId: Int) {
        if (resId <= 0) {
            viewIcon.visibility = View.GONE
            return
        }

        viewIcon.setImageResource(resId)
        viewIcon.visibility = View.VISIBLE
    }

    fun setIcon(drawable: Drawable?) {
        if (drawable == null) {
            viewIcon.visibility = View.GONE
            return
        }

        viewIcon.setImageDrawable(drawable)
        viewIcon.visibility = View.VISIBLE
    }

    /**
     * Null or "" hides both the label and the direction icon, so the button shows only its icon,
     * if any; e.g. setName("") leaves both GONE.
     */
    fun setName(name: String?) {
        if (name.isNullOrEmpty()) {
            viewName.visibility = View.GONE
            viewDirectionIcon.visibility = View.GONE
            return
        }

        viewName.text = name
        viewName.visibility = View.VISIBLE
        viewDirectionIcon.visibility = View.VISIBLE
    }

}
