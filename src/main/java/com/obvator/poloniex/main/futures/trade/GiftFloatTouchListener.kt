package com.obvator.poloniex.main.futures.trade

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import kotlin.math.abs

/**
 * Lets the gift badge of [FutureTradeController] be dragged up and down inside the screen. A touch
 * that does not move past the touch slop is left to the badge's click listeners.
 */
class GiftFloatTouchListener(private val controller: FutureTradeController) : View.OnTouchListener {

    private var downRawY = 0f
    private var startTranslationY = 0f
    private var dragging = false

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawY = event.rawY
                startTranslationY = view.translationY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downRawY
                if (dragging || abs(dy) > ViewConfiguration.get(view.context).scaledTouchSlop) {
                    dragging = true
                    // The badge stays between the top and the bottom of the screen's root view.
                    val rootHeight = controller.binding.rootView.height.toFloat()
                    val target = startTranslationY + dy
                    val minY = -view.top.toFloat()
                    val maxY = rootHeight - view.bottom
                    view.translationY = target.coerceIn(minY, maxOf(minY, maxY))
                }
            }
        }
        return dragging
    }
}
