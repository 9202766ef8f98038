/*
 * Builds a bottom sheet that lists plain strings and shows an icon only on the row at
 * selectedIndex. Picking a row passes its position to onItemClicked and then dismisses the sheet.
 * All setup happens in the constructor, and callers show the sheet through the public dialog
 * property. The title and close button of the shared layout are always hidden here.
 */
package com.belbetor.commonui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher
import com.belbetor.commonui.R
import com.belbetor.commonui.databinding.DialogListSelectorBinding
import com.belbetor.commonui.databinding.ItemListSelectorBinding

class CommonListSelectorSheet (
    context: Context, items: List<String>, selectedIndex: Int,
    private val onItemClicked: LambdaDispatcher
) {

    /**
     * Exposed so the caller can show it; rows dismiss it from inside the adapter.
     */
    val dialog = ExpandableBottomSheetDialog(context)

    init {
        val binding = DialogListSelectorBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        // Runs after setContentView; the background is made transparent, and if no view with the
        // design_bottom_sheet id is found, it is left as it is.
        dialog.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            )

        }
        binding.title.visibility = View.GONE
        binding.close.visibility = View.GONE
        binding.list.adapter = ListAdapter(items, selectedIndex)
    }

    private inner class ListAdapter(
        val items: List<String>, private val selectedIndex: Int
    ): RecyclerView.Adapter<ListAdapter.Holder>() {

        inner class Holder(val binding: ItemListSelectorBinding): RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_list_selector, parent, false)
            val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.icon)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.icon)))
            val text = ViewBindings.findChildViewById<TextView>(view, R.id.text)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.text)))
            return Holder(
                ItemListSelectorBinding(
                    icon,
                    text,
                    view as ConstraintLayout
                )
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.apply {
                text.text = item
                // Only the row whose position equals selectedIndex shows the icon; an index
                // outside 0 until items.size, such as -1, marks no row.
                icon.visibility = if(position == selectedIndex) View.VISIBLE else View.GONE
                // The listener uses the position from this bind, and onItemClicked gets it before
                // the sheet is dismissed.
                root.setOnClickListener {
                    onItemClicked.invoke(position)
                    dialog.dismiss()
                }
            }
        }
    }
}
