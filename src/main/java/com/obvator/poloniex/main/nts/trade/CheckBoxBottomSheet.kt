package com.obvator.poloniex.main.nts.trade

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.velrivex.poloniex.domain.model.NewCurrency
import com.obvator.poloniex.databinding.NtsListSheetViewBinding
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog

/**
 * Bottom sheet listing items of type T. Each row tap is passed to onItemClick with that row's
 * position and item.
 */
class CheckBoxBottomSheet<T>(context: Context, val onItemClick: (position: Int, item: T) -> Unit) {

    private val binding = NtsListSheetViewBinding.inflate(LayoutInflater.from(context))
    val dialog = ExpandableBottomSheetDialog(context)
    private val recyclerView: RecyclerView = binding.viewList

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        dialog.setContentView(binding.root)
        // Runs after setContentView. If the dialog has no design_bottom_sheet view, its background
        // stays as it was.
        dialog.findViewById<View?>(R.id.design_bottom_sheet)?.let {
            dialog.setBackgroundColorFromDialog(android.R.color.transparent, it)
        }
    }

    /** Set by the typed constructor: receives the kind given to [show], the row and its item. */
    private var onTypedClick: ((type: Int, position: Int, item: Any?) -> Unit)? = null
    private var shownType = 0

    /**
     * A sheet for plain items: each tap reports the kind passed to [show], the row position and
     * the row's item.
     */
    constructor(context: Context, onTypedClick: (type: Int, position: Int, item: Any?) -> Unit) :
        this(context, { _: Int, _: T -> }) {
        this.onTypedClick = onTypedClick
    }

    fun show() = dialog.show()

    /**
     * Lists [items] under [title] as rows labelled with their text (a currency by its code) and
     * shows the sheet; [type] tells the tap handler which list was shown.
     */
    fun show(title: String, items: List<Any?>, type: Int) {
        shownType = type
        dialog.setTitle(title)
        val rows = items.map { item ->
            object : CommonCheckboxAdapter.BaseData<Any?>(item, false) {
                override fun getLabel(): String = (item as? NewCurrency)?.currency ?: item.toString()
            }
        }
        val adapter = CommonCheckboxAdapter<Any?>(onClick = { position, row ->
            onTypedClick?.invoke(shownType, position, (row as CommonCheckboxAdapter.BaseData<*>).data)
        })
        adapter.items = rows
        recyclerView.adapter = adapter
        dialog.show()
    }

    /**
     * Each call creates a new adapter, so the items must extend CommonCheckboxAdapter.BaseData,
     * because binding casts them to that type.
     */
    fun setItems(list: ArrayList<T>) {
        val adapter = CommonCheckboxAdapter<T>(onClick = { position, item -> onItemClick(position, item) })
        adapter.items = list
        recyclerView.adapter = adapter
    }

}
