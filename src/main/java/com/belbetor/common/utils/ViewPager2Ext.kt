/*
 * Uses reflection on private fields to make the pager's inner list need a longer drag before it
 * starts paging.
 */
package com.belbetor.common.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

// Doubles the touch slop of the pager's inner RecyclerView via reflection
fun ViewPager2.increaseTouchSlop() {
    val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView").also {
        it.isAccessible = true
    }
    val recyclerView = recyclerViewField.get(this) as RecyclerView

    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop").also {
        it.isAccessible = true
    }
    val touchSlop = touchSlopField.get(recyclerView) as Int
    // Each call doubles the current value again, so calling twice gives four times the starting
    // slop.
    touchSlopField.set(recyclerView, touchSlop * 2)
}
