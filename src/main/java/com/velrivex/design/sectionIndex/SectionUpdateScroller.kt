/*
 * Reports section changes while a list scrolls, but only for a LinearLayoutManager with an adapter
 * that implements SectionIndexer.
 */
package com.velrivex.design.sectionIndex

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView



class SectionUpdateScroller : RecyclerView.OnScrollListener() {
    var listener: SectionUpdateListener<String>? = null
    private var lastSection: String? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val layoutManager = recyclerView.layoutManager
        val adapter = recyclerView.adapter

        if (layoutManager is LinearLayoutManager && adapter is SectionIndexer<*>) {
            // An empty list gives position -1 (NO_POSITION), and that value is passed to
            // getSection unchanged.
            val section = adapter.getSection(layoutManager.findFirstVisibleItemPosition())

            // lastSection suppresses repeats, so the listener fires once per change. Null or
            // non-String sections are ignored.
            if (section is String && section != lastSection) {
                lastSection = section

                listener?.onSectionUpdated(section)
            }
        }
    }
}
