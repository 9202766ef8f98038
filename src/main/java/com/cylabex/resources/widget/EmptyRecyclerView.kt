/*
 * Hides the RecyclerView and shows the empty views whenever the adapter is null or has no items,
 * and does the reverse otherwise. setAdapter moves one observer from the old adapter to the new
 * one, and the check re-runs on each full-data change it reports.
 */
package com.cylabex.resources.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyRecyclerView(context: Context, attrs: AttributeSet) : RecyclerView(context, attrs) {

    private var emptyViews: ArrayList<View> = ArrayList()
    private var contentViews: ArrayList<View> = ArrayList()

    /**
     * Only onChanged is overridden, so range notifications such as item inserts or removals do not
     * re-run the visibility check.
     */
    private val dataObserver: AdapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            updateVisibility()
        }
    }

    private fun updateVisibility() {
        if (adapter == null || adapter!!.itemCount == 0) {
            this.visibility = View.GONE
            setViewsVisibility(contentViews, View.GONE)
            setViewsVisibility(emptyViews, View.VISIBLE)
        } else {
            this.visibility = View.VISIBLE
            setViewsVisibility(contentViews, View.VISIBLE)
            setViewsVisibility(emptyViews, View.GONE)
        }
    }

    private fun setViewsVisibility(views: List<View>, visible: Int) {
        for (view in views) {
            view.visibility = visible
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        getAdapter()?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(dataObserver)
        // Runs the check at once, so visibility matches the new adapter, null included, without
        // waiting for a notification.
        dataObserver.onChanged()
    }
}
