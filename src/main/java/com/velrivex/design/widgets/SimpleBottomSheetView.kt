package com.velrivex.design.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.velrivex.design.R
import com.velrivex.design.databinding.DesignSimpleBottomSheetViewBinding

/**
 * Content view of [SimpleBottomSheet] with a title, a message and a negative and a positive button.
 */
class SimpleBottomSheetView @Suppress("UNUSED_PARAMETER") @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: DesignSimpleBottomSheetViewBinding

    init {
        // The view is inflated with attachToRoot false so that its root gets FrameLayout params.
        // It is then added explicitly and bound from that root.
        val view = LayoutInflater.from(context).inflate(R.layout.design_simple_bottom_sheet_view, this@SimpleBottomSheetView,false)
        addView(view)
        binding = DesignSimpleBottomSheetViewBinding.bind(view)
    }
}
