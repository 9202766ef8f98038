package com.cylabex.sdk

import android.view.View

/** What a list row does when clicked; [bind] is the click handling of callers that override it. */
abstract class ItemBinder<T> {

    open fun onItemClick(view: View, position: Int, item: T) = bind(view, position, item)

    open fun bind(view: View, position: Int, data: T) {}
}
