/*
 * Caps the RecyclerView's height. When maxHeight is positive, the parent's height spec is replaced
 * with AT_MOST maxHeight, so the list wraps its content up to that limit regardless of the
 * parent's own constraint.
 */
package com.velrivex.design.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class WrapRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var maxHeight = 0
        set(value) {
            // Layout is requested only on an actual change.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        var measureHeightSpec = heightSpec
        // Zero or a negative value leaves the parent's spec untouched.
        if(maxHeight > 0){
            measureHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        }
        super.onMeasure(widthSpec, measureHeightSpec)
    }

}
