/*
 * Builds a bottom sheet that lists payment methods, each row showing the method's name and a
 * colour swatch. The constructor inflates the layout, wraps it in an ExpandableBottomSheetDialog
 * and wires the list, but does not show it, so the caller must call bottomSheetDialog.show().
 * Tapping a row hands that method to onItemClick and then dismisses the sheet. The close button
 * dismisses it without calling back. The adapter is an inner class so that its rows can reach the
 * outer callback and dialog.
 */
package com.obvator.poloniex.main.otc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.extensions.parseColorOrDefault
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.velrivex.design.extensions.setOnClickAction
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogOtcPayWayBinding
import com.obvator.poloniex.databinding.ItemOtcPayWayBinding
import com.obvator.poloniex.main.futures.trade.inflateLayout
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog

class OtcPayWayDialog(
    context: Context,
    val items: List<OtcPayMethod>,
    val onItemClick: (OtcPayMethod) -> Unit
) {

    val bottomSheetDialog: ExpandableBottomSheetDialog

    init {
        val binding = DialogOtcPayWayBinding.inflate(LayoutInflater.from(context))
        bottomSheetDialog = ExpandableBottomSheetDialog(context).apply {
            setContentView(binding.root)
            // The sheet view can be looked up only after setContentView. If it is not found, the
            // background call is skipped.
            this.findViewById<View?>(R.id.design_bottom_sheet)?.let { bottomSheet ->
                setBackgroundColorFromDialog(android.R.color.transparent, bottomSheet)
            }
        }
        binding.list.adapter = ListAdapter(items)
        binding.close.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
    }

    inner class ListAdapter(val items: List<OtcPayMethod>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemOtcPayWayBinding.bind(parent.inflateLayout(R.layout.item_otc_pay_way, parent, false))
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder always returns this ViewHolder type, so the check passes for
            // every row it creates.
            if (holder is ViewHolder) {
                val item = items[position]
                holder.binding.viewName.text = item.name
                holder.binding.type.setBackgroundColor(item.safeColor.parseColorOrDefault())

                // The callback runs before the dismiss, while the dialog is still attached.
                holder.binding.root.setOnClickAction {
                    onItemClick.invoke(item)
                    bottomSheetDialog.dismiss()
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(val binding: ItemOtcPayWayBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
