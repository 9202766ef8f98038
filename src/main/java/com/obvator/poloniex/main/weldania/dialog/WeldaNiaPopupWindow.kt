/*
 * A focusable popup that shows the given items in a vertical RecyclerView with a divider between
 * rows. Its width is either passed in or taken from a dimension resource, and its height always
 * wraps its content. The init block inflates the layout, sets it as the popup's content, wires the
 * list, and then loads the data through a DiffUtil pass.
 */
package com.obvator.poloniex.main.weldania.dialog

import com.obvator.poloniex.main.search.result.MultiActionFunction
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogWeldaNiaSwitchCurrencyBinding

class WeldaNiaPopupWindow(context: Context, datas: ArrayList<Any>, width: Int, val clickAction: (Any) -> Unit) : PopupWindow(width, ViewGroup.LayoutParams.WRAP_CONTENT) {

    /**
     * Built on first read, which happens in init when it is attached to the recycler.
     */
    private val adapter: SwitchWeldaNiaCurrencyAdapter by lazy {
        SwitchWeldaNiaCurrencyAdapter(MultiActionFunction(this, 3))
    }

    /**
     * The width comes from the design_132dp dimension, cut down to whole pixels by toInt.
     */
    constructor(context: Context, list: ArrayList<Any>, clickAction: (Any) -> Unit) : this(
        context,
        list,
        context.resources.getDimension(R.dimen.design_132dp).toInt(),
        clickAction
    )

    init {
        val binding = run {
            val binding = DialogWeldaNiaSwitchCurrencyBinding.inflate(LayoutInflater.from(context))
            setContentView(binding.root)
            // Focusable, so the popup can take focus and key input while it is shown.
            setFocusable(true)
            binding
        }
        val itemDecoration =  DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        ContextCompat.getDrawable(binding.root.context, R.drawable.divider2)?.let {
            itemDecoration.setDrawable(it)
        }
        binding.recycler.addItemDecoration(itemDecoration)
        binding.recycler.setLayoutManager(LinearLayoutManager(binding.root.context))
        binding.recycler.adapter = adapter
        // Replace the adapter's items and dispatch only the differences
        val diffResult = DiffUtil.calculateDiff(SwitchWeldaNiaCurrencyAdapter.DiffCallback(adapter.items, datas))
        adapter.items = datas
        diffResult.dispatchUpdatesTo(adapter)
    }
}
