/*
 * Watches a RecyclerView's scrolling and highlights the matching letter in the coin list screen's
 * section index view when the first visible row enters a new section. It only acts when the list
 * uses a LinearLayoutManager and the adapter implements SectionIndexer. currentSection keeps the
 * last highlighted value, so further scroll events within the same section do nothing.
 */
package com.obvator.poloniex.main.deposit.list

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.sectionIndex.SectionIndexer
import com.obvator.poloniex.databinding.ControllerDepositCoinListBinding
import com.obvator.poloniex.main.deposit2.coinlist.InitListenerSectionUpdateListener

class SectionUpdateScroller : RecyclerView.OnScrollListener() {
    var sectionUpdateListener: InitListenerSectionUpdateListener? = null
    var currentSection: String? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        val adapter = recyclerView.adapter
        //判断Adapter是否实现了SectionIndexer接口
        if (layoutManager is LinearLayoutManager && adapter is SectionIndexer<*>) {
            val sectionIndex = adapter.getSection(layoutManager.findFirstVisibleItemPosition())
            //判断section是否存在，以及section是否变化
            if (sectionIndex is String && sectionIndex != currentSection) {
                currentSection = sectionIndex
                sectionUpdateListener?.let {
                    val sectionIndex9Layout = (it.fragment.binding as ControllerDepositCoinListBinding).sectionIndexView
                    sectionIndex9Layout.setHighlightLetter(sectionIndex)
                }
            }
        }
    }
}
