/*
 * Shows a list of labelled rows that turn the theme's green line colour once tapped, and hands
 * each tap to the callback. Items must be BaseData subclasses, because binding casts the list to
 * them; each row's label, divider and colour all come from its item.
 */
package com.obvator.poloniex.main.nts.trade

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.NtsListSheetItemBinding

class CommonCheckboxAdapter<T>(private val onClick: (position: Int, item: T) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers replace the whole list, and nothing here calls notifyDataSetChanged, so assign it
     * before the list is laid out.
     */
    var items: List<T> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder<T>).run {
            val list = items as List<BaseData<*>>
            val binding = holder.itemBinding
            val divider = binding.viewDivider
            val name = binding.viewName
            val root = binding.root
            val context = root.context
            val data = list[position]
            ViewUtils.run {
                // A tap reports the position captured at this bind, marks the item checked and
                // rebinds just this row; other rows keep their own checked flags.
                root.onClick {
                    holder.onClick(position, data as T)
                    data.checked = true
                    notifyItemChanged(position)
                }
            }
            // Only the last row hides its divider, e.g. position 2 of 3 items.
            if (position == list.size - 1) {
                divider.visibility = View.GONE
            } else {
                divider.visibility = View.VISIBLE
            }
            name.text = data.getLabel()
            // If the theme lacks the attribute, the text colour is left unchanged.
            if (data.checked) {
                context.getThemeColorOrNull(R.attr.design_greenLine)?.let { name.setTextColor(it) }
            } else {
                context.getThemeColorOrNull(R.attr.design_text900)?.let { name.setTextColor(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NtsListSheetItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            .run {
                BaseViewHolder<T>(this, onClick)
            }
    }

    class BaseViewHolder<T>(
        val itemBinding: NtsListSheetItemBinding,
        val onClick: (position: Int, item: T) -> Unit
    ) : RecyclerView.ViewHolder(itemBinding.root) {}

    abstract class BaseData<T>(val data: T, var checked: Boolean) {
        abstract fun getLabel(): String
    }
}
