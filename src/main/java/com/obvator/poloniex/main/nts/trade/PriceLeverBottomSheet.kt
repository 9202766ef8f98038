/*
 * Builds an expandable bottom sheet that holds a vertical list. Callers use the public
 * recyclerView to attach an adapter and use the dialog to show the sheet.
 */
package com.obvator.poloniex.main.nts.trade

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.PriceLeverListSheetViewBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog

class PriceLeverBottomSheet<T>(context: Context, val onItemClick: (position: Int, item: T) -> Unit) {

    private val binding = PriceLeverListSheetViewBinding.inflate(LayoutInflater.from(context))
    val dialog = ExpandableBottomSheetDialog(context)
    val recyclerView: RecyclerView = binding.viewList

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        dialog.setContentView(binding.root)
        // This lookup runs only after setContentView. When the container is found, it gets a
        // transparent background; otherwise nothing changes.
        dialog.findViewById<View?>(R.id.design_bottom_sheet)?.let {
            dialog.setBackgroundColorFromDialog(android.R.color.transparent, it)
        }
    }
}
