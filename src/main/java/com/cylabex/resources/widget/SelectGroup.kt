/*
 * Acts as a single-choice container whose children can be any views. For each direct child added,
 * it gives the child an id if it has none, plus a click listener that calls select. select moves
 * the selected state from the old id to the new one and notifies the listener only when the id
 * actually changes.
 */
package com.cylabex.resources.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.IdRes

class SelectGroup(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), ViewGroup.OnHierarchyChangeListener {

    private var selectionListener: ((SelectGroup, selectId: Int) -> Unit)? = null

    fun getListener(): ((SelectGroup, selectId: Int) -> Unit)? {
        return selectionListener
    }

    fun setListener(listener: ((SelectGroup, selectId: Int) -> Unit)?) {
        selectionListener = listener
    }

    /**
     * 当前选中的Id
     */
    private var selectedId: Int = -1

    init {
        setOnHierarchyChangeListener(this)
    }

    constructor(context: Context) : this(context, null)

    private fun setViewSelected(viewId: Int, selected: Boolean) {
        findViewById<View?>(viewId)?.isSelected = selected
    }

    fun select(@IdRes id: Int) {
        if(id != selectedId) {
            setViewSelected(selectedId, false)
            setViewSelected(id, true)
            selectedId = id
            selectionListener?.invoke(this, id)
        }
    }

    fun getSelected(): Int {
        return selectedId
    }

    override fun onChildViewAdded(parent: View, child: View) {
        if (parent == this) {
            // An id is needed because select finds children by id. The click listener set here
            // replaces any listener the child already had.
            if (child.id == View.NO_ID) child.id = View.generateViewId()
            child.setOnClickListener {
                select(it.id)
            }
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {}
}
