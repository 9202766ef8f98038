/*
 * Shows one fund-flow row per item in a RecyclerView. onCreateViewHolder inflates an item binding,
 * and onBindViewHolder looks up the item by position. It colours the inflow and outflow markers by
 * type, then writes the name and three compact amounts. The items list is lateinit, so it must be
 * assigned before the list is laid out. DiffCallback compares an old and a new list for DiffUtil,
 * matching rows by name and contents by toString.
 */
package com.obvator.poloniex.main.nts.markets.analysis.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemAnalysisOrderDataBinding
import com.obvator.poloniex.main.nts.markets.analysis.bean.AnalysisFundFlowDataListItem

class AnalysisFundFlowDataListAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and
     * getItemCount reads it first.
     */
    lateinit var items: List<AnalysisFundFlowDataListItem>

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because onCreateViewHolder builds only this ViewHolder type; any other
        // holder type would throw ClassCastException.
        holder as ViewHolder
        val b = holder.binding
        // Types 1 and 4 share the darkest pair, 2 and 3 get lighter shades, and any other value
        // paints both markers with the theme gray.
        when(item.type){
            1 -> {
                b.pointInflow.setBackgroundColor(Color.parseColor("#1A8F5C"))
                b.pointOutflow.setBackgroundColor(Color.parseColor("#D64D4F"))
            }
            2 -> {
                b.pointInflow.setBackgroundColor(Color.parseColor("#26A76E"))
                b.pointOutflow.setBackgroundColor(Color.parseColor("#E65F61"))
            }
            3 -> {
                b.pointInflow.setBackgroundColor(Color.parseColor("#4AC690"))
                b.pointOutflow.setBackgroundColor(Color.parseColor("#F39092"))
            }
            4 -> {
                b.pointInflow.setBackgroundColor(Color.parseColor("#1A8F5C"))
                b.pointOutflow.setBackgroundColor(Color.parseColor("#D64D4F"))
            }
            else -> {
                b.pointInflow.setBackgroundColor(getThemeColor(R.attr.design_iconGray300, b.root.context, R.color.design_GRY300))
                b.pointOutflow.setBackgroundColor(getThemeColor(R.attr.design_iconGray300, b.root.context, R.color.design_GRY300))
            }
        }
        b.tvOrderType.text = item.name
        // A null amount is shown as formatted 0.0, and converting BigDecimal to Double may round
        // very large or very precise values.
        b.tvInflow.text = FormatUtils.formatCompactUp(item.inflow?.toDouble() ?: 0.0)
        b.tvOutflow.text = FormatUtils.formatCompactUp(item.outflow?.toDouble() ?: 0.0)
        b.tvNetflow.text = FormatUtils.formatCompactUp(item.netflow?.toDouble() ?: 0.0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemAnalysisOrderDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }


    inner class ViewHolder(val binding: ItemAnalysisOrderDataBinding):RecyclerView.ViewHolder(binding.root)

    /**
     * Rows with equal names count as the same row, and their contents match when the data class
     * toString, which lists every field, is equal.
     */
    class DiffCallback(val oldList:List<AnalysisFundFlowDataListItem>, val newList:ArrayList<AnalysisFundFlowDataListItem>): DiffUtil.Callback(){
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].toString() == newList[newItemPosition].toString()
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].name == newList[newItemPosition].name
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

    }
}
