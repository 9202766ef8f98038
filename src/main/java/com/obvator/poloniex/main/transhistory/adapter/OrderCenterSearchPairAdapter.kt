/*
 * Shows trading pairs as text rows with a check mark and reports a tapped pair through the
 * listener lambda. The caller assigns pairs, and onCreateViewHolder inflates a row binding.
 * onBindViewHolder takes the shown name and the check visibility from the PairBean at that
 * position. getItemCount follows the list size.
 */
package com.obvator.poloniex.main.transhistory.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obvator.poloniex.databinding.ItemOrdercenterSearchPairBinding
import com.obvator.poloniex.main.activity.search.PairBean

class OrderCenterSearchPairAdapter constructor(
    val useKuMexSymbol: Boolean,
    val listener: (PairBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Bind and item count read this list directly, so each position indexes into whichever list
     * was assigned last.
     */
    var pairs: List<PairBean> = emptyList()

    class DiffCallback : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            throw NullPointerException()
        }

        override fun getNewListSize(): Int {
            throw NullPointerException()
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            throw NullPointerException()
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            throw NullPointerException()
        }
    }

    //--------------------------------------------------------------------------------------------
    // ViewHolder 区域
    //--------------------------------------------------------------------------------------------
    inner class ViewHolder(itemBinding: ItemOrdercenterSearchPairBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val tvContent: TextView = itemBinding.tvContent
        val ivChecked: ImageView = itemBinding.ivChecked
    }

    //--------------------------------------------------------------------------------------------
    // 继承RecyclerView.Adapter 区域
    //--------------------------------------------------------------------------------------------
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemOrdercenterSearchPairBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates this ViewHolder, so the cast holds for every
        // position.
        holder as ViewHolder

        val pairBean     = pairs[position]
        // With the flag on, a pair that has kuMexInfo shows its symbol for the row's context. With
        // the flag off, or with kuMexInfo null, the row shows name. For example, flag on with null
        // kuMexInfo gives name.
        val kuMexContent = if (useKuMexSymbol)
            pairBean.kuMexInfo?.showSymbol(holder.tvContent.context) ?: pairBean.name
        else
            pairBean.name
        holder.tvContent.text = kuMexContent
        // GONE rather than INVISIBLE, so an unchecked row leaves no space for the mark.
        holder.ivChecked.visibility = if (pairBean.checked) View.VISIBLE else View.GONE

        // Only the text view takes clicks. The lambda captures this bind's pairBean, so a recycled
        // holder reports the pair from its latest bind.
        holder.tvContent.setOnClickListener { listener(pairBean) }
    }

    override fun getItemCount(): Int = pairs.size

}
