/*
 * A bottom sheet dialog that, on API 27 and above, replaces its window background with a two-layer
 * drawable. Once the dialog is created, it also makes its container ignore touches while the
 * container is obscured.
 */
package com.velrivex.design.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import com.velrivex.design.R
import com.velrivex.design.extensions.getThemeColorOrNull
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obvator.poloniex.main.nts.trade.dialog.BottomSheetShowListener

open class ExpandableBottomSheetDialog(context: Context) : BottomSheetDialog(context) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    init {
        setOnShowListener(BottomSheetShowListener(this, 1))

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            window?.let {
                val metrics = DisplayMetrics()
                it.windowManager.defaultDisplay.getMetrics(metrics)
                val dimmed = GradientDrawable()
                val background = GradientDrawable()
                background.shape = GradientDrawable.RECTANGLE
                context.getThemeColorOrNull(R.attr.colorSurface)?.let { color ->
                    background.setColor(color)
                }
                val layerDrawable = LayerDrawable(arrayOf<Drawable>(dimmed, background))
                // The surface-coloured layer is inset from the top by the full display height, so
                // its top edge starts at 2400 on a 2400px display. If colorSurface is not
                // resolved, the layer is left without a colour.
                layerDrawable.setLayerInsetTop(1, metrics.heightPixels)
                it.setBackgroundDrawable(layerDrawable)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches are dropped while another window covers the container. If no view with this id
        // is found, nothing is set.
        findViewById<View?>(R.id.container)?.filterTouchesWhenObscured = true
    }
}
