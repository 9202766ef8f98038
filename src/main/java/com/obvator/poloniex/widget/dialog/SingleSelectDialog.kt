/*
 * Shows a single-choice list of strings in an ExpandableBottomSheetDialog. The selected entry is
 * highlighted, and picking a row dismisses the sheet and reports the value and its position. The
 * whole sheet, including the adapter, is built in the constructor, and show() only displays it.
 * The inner adapter reads selectedItem, onItemClick and bottomSheetDialog from the outer instance.
 * Because of that, the selection shown is fixed when the dialog is created.
 */
package com.obvator.poloniex.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.utils.extensions.onSingleClick
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogSingleSelectBinding
import com.obvator.poloniex.databinding.ItemSingleSelectBinding
import com.obvator.poloniex.main.futures.trade.inflateLayout
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog

/**
 * Description: 单选对话框
 */
class SingleSelectDialog(context: Context, title: String, val items: List<String>, val selectedItem: String?, val onItemClick: (String, Int) -> Unit) {
    /**
     * This is public, so callers can reach the sheet directly, for example to dismiss it or add
     * listeners.
     */
    val bottomSheetDialog: ExpandableBottomSheetDialog

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_single_select, null, false)

        val binding = DialogSingleSelectBinding.bind(root)

        bottomSheetDialog = ExpandableBottomSheetDialog(context)
        bottomSheetDialog.setContentView(root)

        // The sheet container is looked up only after setContentView. Its background is made
        // transparent only when the view is found.
        val designBottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        designBottomSheet?.let {
            bottomSheetDialog.setBackgroundColorFromDialog(android.R.color.transparent, designBottomSheet)
        }

        binding.tvTitle.text = title


        binding.rvSymbol.adapter = ListAdapter(items)
        ViewUtils.onClick(binding.btnClose) { bottomSheetDialog.dismiss() }
    }

    fun show() {
        bottomSheetDialog.show()
    }

    /**
     * The adapter is inner, so every bind sees the outer selectedItem, callback and dialog.
     * onCreateViewHolder only ever returns ViewHolder, so the type check in onBindViewHolder
     * passes for every holder this adapter creates.
     */
    private inner class ListAdapter(private val items: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            if (holder is ViewHolder) {
                val model = items[i]
                holder.binding.viewName.text = model
                // The match uses string equality. Duplicate entries equal to selectedItem are all
                // highlighted, and a null selectedItem highlights none. The else branch is needed
                // because a recycled holder may still carry the selected color.
                if (model == selectedItem) {
                    holder.binding.viewName.setTextColor(holder.selectedTextColor)
                } else {
                    holder.binding.viewName.setTextColor(holder.normalTextColor)
                }

                // The listener is replaced on every bind and captures this bind's model and i. For
                // example, with items ["A","B","C"], tapping the second row dismisses the sheet
                // and then calls onItemClick("B", 1).
                holder.binding.root.onSingleClick {
                    bottomSheetDialog.dismiss()
                    onItemClick(model, i)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
            // The item is inflated against the parent but not attached to it, because RecyclerView
            // adds item views itself.
            val binding = parent.inflateLayout(R.layout.item_single_select, parent, false).run {
                ItemSingleSelectBinding.bind(this)
            }
            return ViewHolder(binding)
        }

        inner class ViewHolder(val binding: ItemSingleSelectBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Both colors are resolved once per holder when it is created, not on every bind.
             */
            val normalTextColor: Int = SdkHelpers.getThemeColorOrDefault(binding.root, "getContext(...)", R.attr.design_text900, R.color.design_GRY900)
            val selectedTextColor: Int = SdkHelpers.getThemeColorOrDefault(binding.root, "getContext(...)", R.attr.design_greenLine, R.color.design_GRN900)

        }
    }


}
