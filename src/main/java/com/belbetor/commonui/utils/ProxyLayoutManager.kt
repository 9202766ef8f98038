package com.belbetor.commonui.utils

import android.content.Context
import android.os.Bundle
import android.graphics.Rect
import android.view.View
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Stands in for a pager's own layout manager, laying out in the same direction and handing the
 * pager's accessibility and child-focus calls to the original, which keeps its pager state.
 */
class ProxyLayoutManager(
    context: Context,
    private val origin: LinearLayoutManager
) : LinearLayoutManager(context, origin.orientation, origin.reverseLayout) {

    override fun performAccessibilityAction(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        action: Int,
        args: Bundle?
    ): Boolean = origin.performAccessibilityAction(recycler, state, action, args)

    override fun onInitializeAccessibilityNodeInfo(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        info: AccessibilityNodeInfoCompat
    ) = origin.onInitializeAccessibilityNodeInfo(recycler, state, info)

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean = origin.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible)
}
