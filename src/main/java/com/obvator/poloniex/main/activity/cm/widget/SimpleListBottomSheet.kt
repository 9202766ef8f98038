/*
 * Shows a bottom sheet holding a vertical list of items, with each row's text supplied by a
 * subclass. The content view creates the adapter and attaches it with a linear layout manager. The
 * adapter reads the shared items list and selectedIndex whenever a row is bound, so changes to
 * either appear only after rows are rebound. A row is highlighted when its position equals
 * selectedIndex, and row clicks go to an ActionClickListener that carries the sheet, the position
 * and the item.
 */
package com.obvator.poloniex.main.activity.cm.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.databinding.DesignItemDialogSimpleListBinding
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.view.ActionClickListener
import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.databinding.DialogSimpleListBinding
import com.obvator.poloniex.main.activity.cm.wallet.WalletCallback3

abstract class SimpleListBottomSheet<T, R>(
    ctx: Context,
    val itemClickListener: WalletCallback3
) : BaseBottomSheet(ctx) {

    /**
     * Null entries are allowed and are passed unchanged to getLabel and the click listener.
     */
    val items = arrayListOf<T?>()
    /**
     * -1 matches no position, so no row gets the highlight colour until a real index is set.
     */
    var selectedIndex = -1
    /**
     * Assigned only in createContentView, and since it is lateinit, reading it before then throws.
     */
    lateinit var adapter: Adapter

    /**
     * Keeps the root's start and end padding values but clears its top and bottom padding.
     */
    init {
        val r = binding.root.paddingStart
        val l = binding.root.paddingEnd
        binding.root.setPadding(r, 0, l, 0)
    }

    override fun createContentView(): View {
        return DialogSimpleListBinding.inflate(LayoutInflater.from(context))
            .apply {
                adapter = Adapter()
                this.list.adapter = adapter
                list.layoutManager = LinearLayoutManager(context)
            }.root
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding =
                DesignItemDialogSimpleListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return Holder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val list = items
            if (holder is SimpleListBottomSheet<*, *>.Holder) {
                val t = list[position]
                holder.binding.apply {
                    text.text = getLabel(t)
                    // The divider separates rows, so it is hidden on the last one: with 3 items,
                    // positions 0 and 1 show it and position 2 does not.
                    if (position != list.size - 1) {
                        divider.visibility = View.VISIBLE
                    } else {
                        divider.visibility = View.GONE
                    }
                    // The selected row uses the green fill attribute and every other row uses
                    // text900; if the theme does not resolve the attribute, the text colour is
                    // left as it was.
                    val color =
                        context.getThemeColorOrNull(
                            if (position == selectedIndex) {
                                com.obvator.poloniex.R.attr.design_greenFill
                            } else {
                                com.obvator.poloniex.R.attr.design_text900
                            }
                        )
                    color?.let {
                        text.setTextColor(it)
                    }
                    // The click target carries the sheet, the row position, the bound item and the
                    // constant 9.
                    root.setOnClickListener(ActionClickListener(this@SimpleListBottomSheet, position, t, 9))
                }
            }
        }
    }

    inner class Holder(val binding: DesignItemDialogSimpleListBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Subclasses decide the row text, including for null items.
     */
    abstract fun getLabel(t: T?): String

}
