package com.cylabex.sdk

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Draws one kind of row of an [ItemAdapter]: creates its view and binds an item to it. */
abstract class BaseItemProxy<T>(open val parent: ViewGroup, open val callback: ItemBinder<T>?) {

    lateinit var holder: RecyclerView.ViewHolder

    /** The item last bound to this row. */
    var data: T? = null

    abstract fun createView(): View

    open fun bindView(item: T) {
        data = item
    }
}
