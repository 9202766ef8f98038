/*
 * Shows a vertical timeline of title, date and content entries inside a load-more recycler, with
 * rows up to a chosen index drawn in an active tint and the rest in an inactive tint. The init
 * block attaches a linear layout manager and an inner adapter. Callers fill `adapter.items` and
 * `adapter.selectedPosition`, and each bind works out that row's dot and connector colours from
 * those two values. Connector lines are hidden at both ends, so the chain starts at the first row
 * and stops at the last.
 */
package com.obvator.poloniex.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.databinding.DesignLayoutProgressListItemBinding
import com.velrivex.design.extensions.getThemeColor
import com.obvator.poloniex.R
import com.obvator.poloniex.widget.loadmorerecyclerview.LoadMoreRecyclerView

class ProgressListView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : LoadMoreRecyclerView(context, attrs, defStyle) {

    data class Data(
        val title: String,
        val date: String,
        val content: String
    )

    val adapter: ListAdapter

    init {
        val layoutManager = LinearLayoutManager(context)
        setLayoutManager(layoutManager)
        adapter = ListAdapter()
        setAdapter(adapter)
    }

    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items = emptyList<Data>()
        /**
         * A value of -1 marks no row as active, because no position is at or below it. The adapter
         * only reads this value when a row binds.
         */
        var selectedPosition = -1

        /**
         * Both tints are resolved from the theme once, when the adapter is created, and every row
         * shares them.
         */
        val activeTint = ColorStateList.valueOf(context.getThemeColor(R.attr.design_text900, R.color.design_GRY900))
        val inactiveTint = ColorStateList.valueOf(context.getThemeColor(R.attr.design_dividerColor, R.color.design_GRY300))

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ViewHolder(DesignLayoutProgressListItemBinding.inflate(inflater, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Holders of any other type are left untouched.
            if (holder !is ViewHolder) return
            val data = items[position]
            val selected = selectedPosition
            val binding = holder.binding
            val title = binding.tvTitle
            val point = binding.point
            val lineBottom = binding.lineBottom
            val lineTop = binding.lineTop
            title.text = data.title
            binding.tvDate.text = data.date
            binding.tvContent.text = data.content
            // The first row hides its top connector and the last row hides its bottom one, so a
            // one-item list shows neither.
            lineTop.isVisible = position != 0
            lineBottom.isVisible = position != items.size - 1
            when {
                // With `selectedPosition` 2, rows 0 to 2 get an active dot and an active top line.
                // Only rows 0 and 1 get an active bottom line, so the coloured path stops at the
                // selected dot.
                selected >= position -> {
                    point.backgroundTintList = activeTint
                    lineTop.backgroundTintList = activeTint
                }
                else -> {
                    point.backgroundTintList = inactiveTint
                    lineTop.backgroundTintList = inactiveTint
                }
            }
            when {
                selected > position -> lineBottom.backgroundTintList = activeTint
                else -> lineBottom.backgroundTintList = inactiveTint
            }
        }

        inner class ViewHolder(val binding: DesignLayoutProgressListItemBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
