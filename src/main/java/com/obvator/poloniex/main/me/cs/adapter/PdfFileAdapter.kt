/*
 * Lists PDF entries by name, each with a delete icon that passes the bound entry to the
 * onDeleteClicked callback given at construction. Rows are read directly from the mutable _items
 * list, so a caller that replaces its contents must also notify the adapter. PdfDiffCallback
 * compares an old and a new list: rows match by url and count as unchanged only when both name and
 * url are equal.
 */
package com.obvator.poloniex.main.me.cs.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.databinding.ItemPdfFileBinding

class PdfFileAdapter(val onDeleteClicked: (PdfItem) -> Unit) : RecyclerView.Adapter<PdfFileAdapter.PdfViewHolder>() {
    var _items = arrayListOf<PdfItem>()

    override fun getItemCount() = _items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfViewHolder {
        val binding = ItemPdfFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PdfViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PdfViewHolder, position: Int) {
        val item = _items[position]
        with(holder.binding) {
            tvName.text = item.name
            // ViewUtils.run brings its onClick extension into scope, and the lambda captures the
            // item bound at this position.
            ViewUtils.run { ivDel.onClick {
                onDeleteClicked(item)
            } }
        }
    }

    data class PdfItem(val name: String, val url: String)

    inner class PdfViewHolder(val binding: ItemPdfFileBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PdfDiffCallback(private val oldList: List<PdfItem>, private val newList: ArrayList<PdfItem>) :
        DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ) = oldList[oldItemPosition].url == newList[newItemPosition].url

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ) = oldList[oldItemPosition] == newList[newItemPosition]
    }
}
