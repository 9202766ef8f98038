/*
 * Supplies pager pages, each a RecyclerView built in code with its own HomeRecommendAdapter. Every
 * page adapter gets the same actionDispatcher, so one subscription receives taps from all pages.
 * Binding a page hands that position's list from lists to the page's adapter.
 */
package com.obvator.poloniex.main.newhome.recommend

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.obvator.poloniex.main.markets.newtradesys.bean.MarketBean
import io.reactivex.processors.PublishProcessor

class HomeRecommendPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds one entry per page. The caller fills it and notifies the adapter, since getItemCount
     * reads its size.
     */
    val lists = ArrayList<List<MarketBean>>()
    val actionDispatcher: PublishProcessor<Any> = PublishProcessor.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = RecyclerView(parent.context)
        val adapter = HomeRecommendAdapter(actionDispatcher)
        // A single non-wrapping row with space between items spreads the three slots across the
        // page width.
        view.layoutManager = FlexboxLayoutManager(parent.context, FlexDirection.ROW, FlexWrap.NOWRAP).apply {
            justifyContent = JustifyContent.SPACE_BETWEEN
        }
        view.adapter = adapter
        view.setHasFixedSize(true)
        view.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        return ViewHolder(view, adapter)
    }

    override fun getItemCount(): Int = lists.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.apply {
            // A recycled page gets the new list through submitList, which diffs it against the
            // list the page showed before.
            val target = lists[position]
            (this as ViewHolder).adapter.submitList(target)
        }
    }

    var items: List<MarketBean> = ArrayList()

    /**
     * 定义内部类 ViewHolder，用来承载每一页的 RecyclerView
     */
    inner class ViewHolder(itemView: RecyclerView, val adapter: HomeRecommendAdapter) : RecyclerView.ViewHolder(itemView)
}
