/*
 * Base for bottom sheets that show items as tappable text rows in a RecyclerView, with each row's
 * label supplied by the subclass through getItemLabel. createContentView builds the list and its
 * adapter. setItems then swaps the backing list and redraws every row. A tap hands that row's
 * position and item to itemClickListener.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.databinding.DesignDialogContentListBinding
import com.velrivex.design.databinding.DesignItemDialogSimpleListBinding
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.setViewVisibility
import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.main.withdrawal.settings.AddressActionHandler

/**
 * Internally it uses the recycler view as the content view.
 */
internal abstract class SimpleListBottomSheet<T : Any, R>(
    private val ctx: Context,
    val itemClickListener: AddressActionHandler
) : BaseBottomSheet(ctx) {

    private val items = ArrayList<T>()
    /**
     * Never changes, and -1 matches no position, so every row is bound with design_text900.
     */
    private val selectedIndex = -1
    /**
     * Set in createContentView; calling setItems before that throws because the adapter is not yet
     * initialized.
     */
    private lateinit var listAdapter: Adapter

    /**
     * Replaces the rows shown, for example with the menu of the address the sheet is opened for.
     */
    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        // Redraws all rows, which also recomputes the divider of the row that used to be last.
        listAdapter.notifyDataSetChanged()
    }

    init {
        // Drop the vertical padding of the sheet's root, keep the horizontal one
        binding.root.setPadding(binding.root.paddingStart, 0, binding.root.paddingEnd, 0)
    }

    override fun createContentView(): View {
        val parent = DesignDialogContentListBinding.inflate(LayoutInflater.from(ctx), null, false).list
        listAdapter = Adapter()
        parent.adapter = listAdapter
        parent.layoutManager = LinearLayoutManager(ctx)
        return parent
    }

    /**
     * Text for one row; called on every bind.
     */
    abstract fun getItemLabel(item: T): String

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is Holder) {
                val item = items[position]
                val binding = holder.binding
                binding.text.text = getItemLabel(item)
                // Gone on the last row only: with three items, positions 0 and 1 show it and
                // position 2 hides it.
                binding.divider.setViewVisibility(position != items.size - 1, goneIfFalse = true)

                // When the theme lacks the attribute, the text keeps its layout color.
                ctx.getThemeColorOrNull(
                    if (position == selectedIndex) com.obvator.poloniex.R.attr.design_grnTextColor
                    else com.obvator.poloniex.R.attr.design_text900
                )?.let { binding.text.setTextColor(it) }

                binding.root.setOnClickListener {
                    // The position is the one captured at bind time; null fills the third
                    // argument.
                    itemClickListener(position, item, null)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            Holder(DesignItemDialogSimpleListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    private class Holder(itemBinding: DesignItemDialogSimpleListBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {

        val binding = itemBinding
    }
}
