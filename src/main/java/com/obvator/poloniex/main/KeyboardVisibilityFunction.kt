package com.obvator.poloniex.main

import android.graphics.Rect
import android.view.View
import io.reactivex.functions.Function

/**
 * Reports whether the visible frame of [view] is cut by more than 15% of the root height.
 */
class KeyboardVisibilityFunction(private val view: View, val kind: Int) : Function<Any, Boolean>{
    override fun apply(t: Any) = when(kind){
        0->{
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val height = view.rootView.height
            val heightDiff = height - rect.bottom

            // Example: root height 2000 and visible bottom 1600 give 400, above 300 (15%), so
            // true. Both kinds compute this identically.
            heightDiff.toDouble() > height * 0.15
        }
        else->{
            val rect = Rect()
            view.getWindowVisibleDisplayFrame(rect)
            val height = view.rootView.height
            val heightDiff = height - rect.bottom

            heightDiff.toDouble() > height * 0.15
        }

    }
}
