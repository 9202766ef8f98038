/*
 * Lists currency choices for a grid strategy in a RecyclerView, one text row per
 * WeldaNiaPopWindowBean. A row shows the bean's first one or two strings and is coloured by the
 * bean's checked flag. Each row's click is passed to ClickDispatcher2 with id 22, the adapter and
 * that bean. DiffCallback compares two such lists by their strings and checked flags, letting a
 * DiffUtil run tell reused rows from changed ones.
 */
package com.obvator.poloniex.main.weldania.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.getThemeColorOrNull
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ItemWeldaNiaSwitchCurrencyBinding
import com.obvator.poloniex.main.search.result.MultiActionFunction
import com.obvator.poloniex.main.weldania.widget.WeldaNiaPopWindowBean
import app.listener.ClickDispatcher2

/**
 * Every element of items must be a WeldaNiaPopWindowBean, because binding casts it and a
 * ClassCastException would be thrown otherwise.
 */
class SwitchWeldaNiaCurrencyAdapter(val itemClickAction: MultiActionFunction) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class ViewHolder(itemBinding: ItemWeldaNiaSwitchCurrencyBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

    /**
     * Typed List<*> so any list can be assigned. Assigning it does not notify the adapter by
     * itself.
     */
    var items: List<*> = listOf<Any>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val bean = items[viewHolder.layoutPosition] as WeldaNiaPopWindowBean
        with(viewHolder.binding) {
            // Selected entries are highlighted
            if (bean.checked) {
                // If the theme lacks the attribute, no colour is set and the row keeps whatever
                // colour it had before.
                this.root.context.getThemeColorOrNull(R.attr.design_greenLine)?.let {
                    this.root.setTextColor(it)
                }
            } else {
                this.root.context.getThemeColorOrNull(R.attr.design_text900)?.let {
                    this.root.setTextColor(it)
                }
            }
            // With no strings the text is never set, so a reused row keeps its earlier text. Only
            // the first two strings are shown: for example, three strings A, B and C display as "A
            // + B".
            if (bean.strings.isNotEmpty()) {
                if (bean.strings.size > 1) {
                    this.root.text = "${bean.strings[0]} + ${bean.strings[1]}"
                } else {
                    this.root.text = bean.strings[0] as CharSequence?
                }
            }
            // A new dispatcher is built on every bind so that the click carries the bean now shown
            // in this row.
            this.root.setOnClickListener(ClickDispatcher2(22, this@SwitchWeldaNiaCurrencyAdapter, bean))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemWeldaNiaSwitchCurrencyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class DiffCallback(
        val oldList: List<*>,
        val newList: ArrayList<*>
    ) :
        DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity is the text form of strings, so two beans with equal strings count as the
            // same item even if their other fields differ.
            return (oldList[oldItemPosition] as WeldaNiaPopWindowBean).strings.toString() ==
                        (newList[newItemPosition] as WeldaNiaPopWindowBean).strings.toString()
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Equal strings with a flipped checked flag make DiffUtil report a change, so only
            // that row is rebound and recoloured.
            return (oldList[oldItemPosition] as WeldaNiaPopWindowBean).strings.toString() ==
                        (newList[newItemPosition] as WeldaNiaPopWindowBean).strings.toString() &&
                        (oldList[oldItemPosition] as WeldaNiaPopWindowBean).checked ==
                        (newList[newItemPosition] as WeldaNiaPopWindowBean).checked
        }
    }
}
