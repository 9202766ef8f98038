/*
 * Builds a bottom-sheet menu of text rows, optionally headed by a title with a close button.
 * Tapping a row passes its position to onItemClicked and dismisses the sheet. It reuses the
 * list-selector sheet layout, and all setup happens in the constructor, leaving the caller to show
 * the public dialog.
 */
package com.belbetor.commonui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.belbetor.commonui.R
import com.belbetor.commonui.databinding.DialogListSelectorBinding
import com.belbetor.commonui.databinding.ItemMenuBinding

class CommonMenuSheet(
    context: Context, items: List<String>, title: String?,
    private val onItemClicked: (Int) -> Unit
) {

    val dialog = ExpandableBottomSheetDialog(context)

    init {
        val binding = DialogListSelectorBinding.inflate(LayoutInflater.from(context))
        val close = binding.close
        val mTitle = binding.title
        dialog.setContentView(binding.root)
        // Makes the sheet container transparent once the content is set; nothing happens if no
        // design_bottom_sheet view is found.
        dialog.findViewById<View>(R.id.design_bottom_sheet)?.let { bottomSheet ->
            bottomSheet.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.transparent
                )
            )

        }
        // A null or empty title hides both the title and the close button, so the header appears
        // only when a real title such as "Sort by" is given.
        if(!title.isNullOrEmpty()) {
            mTitle.visibility = View.VISIBLE
            close.visibility = View.VISIBLE
            mTitle.text = title
            ViewUtils.run { close.onClick {
                dialog.dismiss()
            } }
        } else {
            mTitle.visibility = View.GONE
            close.visibility = View.GONE
        }
        binding.list.adapter = ListAdapter(items)
    }

    private inner class ListAdapter(
        val items: List<String>
    ) : RecyclerView.Adapter<ListAdapter.Holder>() {

        inner class Holder(val binding: ItemMenuBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu, parent, false)
                ?: throw NullPointerException("rootView")
            return Holder(
                ItemMenuBinding(
                    view as TextView
                )
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.binding.apply {
                root.text = item
                // onItemClicked receives the bound position before the dialog is dismissed; for
                // example, tapping the third row passes 2.
                root.setOnClickListener {
                    onItemClicked.invoke(position)
                    dialog.dismiss()
                }
            }
        }
    }
}
