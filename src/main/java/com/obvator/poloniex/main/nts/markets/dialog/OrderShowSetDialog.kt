/*
 * Binds a KlineShowTypeBean list into a two-column grid inside a bottom sheet. The choice is
 * stored in each bean's select flag, so the beans themselves hold the state. A tap clears every
 * flag and then sets the tapped one. Confirm reads the flags back from the adapter after
 * dismissing the dialog.
 */
package com.obvator.poloniex.main.nts.markets.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.GridLayoutManager
import com.velrivex.poloniex.domain.model.KlineShowTypeBean
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.SizeUtil
import com.obvator.poloniex.databinding.DialogOrderShowSetBinding
import com.obvator.poloniex.utils.GridSpaceItemDecoration

/**
 * Bottom sheet with display types in a two-column grid and a single choice. Confirm hands the ids
 * of the selected types, comma-joined as "order_show_type" stores them, to action.
 */
class OrderShowSetDialog(
    context: Context,
    private val symbolName: String,
    val orderList: List<KlineShowTypeBean>,
    val action: (String) -> Any?
) : Dialog(context, R.style.base_dialog) {

    private val binding = DialogOrderShowSetBinding.inflate(LayoutInflater.from(context))
    /**
     * Null until onCreate creates it, which is why the later calls use ?. and the confirm handler
     * falls back to an empty list.
     */
    private var adapter: OrderShowTypeAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val layoutParams: WindowManager.LayoutParams? = window?.attributes
        layoutParams?.gravity = Gravity.BOTTOM
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        binding.rvOrderType.layoutManager = GridLayoutManager(context, 2)
        binding.rvOrderType.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                SizeUtil.dpToPx(8f), SizeUtil.dpToPx(8f)
            )
        )
        adapter = OrderShowTypeAdapter()
        binding.rvOrderType.adapter = adapter
        adapter?.setNewData(orderList)
        // The lambda's adapter parameter shadows the field. If data is not a MutableList, the
        // clearing step is skipped. Example: A selected, B not; tapping B sets A false and B true,
        // then the whole grid redraws.
        adapter?.setOnItemClickListener { adapter, view, position ->
            (adapter.data as? MutableList<KlineShowTypeBean>)?.forEach { it.select = false }
            (adapter.data[position] as? KlineShowTypeBean)?.select = true
            adapter.notifyDataSetChanged()
        }

        binding.btConfirm.setOnClickListener {
            dismiss()
            // The result is the ids of selected beans joined by commas: one selected bean with id
            // 3 gives "3", and none gives "". If the user confirms without tapping, any beans that
            // arrived with select already set are used.
            action.invoke((adapter?.data ?: mutableListOf()).filter { it.select }.joinToString(",") { it.id.toString() })
        }

        binding.ivClose.setOnClickListener { dismiss() }
    }
}
