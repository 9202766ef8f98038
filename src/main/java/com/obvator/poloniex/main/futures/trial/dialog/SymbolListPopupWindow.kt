/*
 * Shows a focusable popup of the given width and a fixed height that lists symbol items and has a
 * search box. The popup does no filtering itself. It passes each edit of the search text to
 * textChangeAction, and a new list is expected back through updateData. Both the first list in
 * init and later lists go through the same DiffUtil path, and updateData also shows the no-result
 * view when the list is empty.
 */
package com.obvator.poloniex.main.futures.trial.dialog

import app.callback.DispatchLambda
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ralvovo.ui.CallbackDispatcher
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trial.bean.SymbolListPopupItem
import com.obvator.poloniex.databinding.DialogSymbolListPopupBinding
import com.obvator.poloniex.main.futures.trial.FutureCouponPlaceOrderInputHandler
import com.obvator.poloniex.main.futures.trial.adapter.SymbolListPopupAdapter

class SymbolListPopupWindow(
    context: Context,
    datas: List<SymbolListPopupItem>,
    bottomW: Int,
    internal val clickAction: FutureCouponPlaceOrderInputHandler,
    private val textChangeAction: CallbackDispatcher,
) : PopupWindow(
    bottomW,
    context.resources.getDimension(R.dimen.design_260dp).toInt()) {

    private val binding = DialogSymbolListPopupBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_symbol_list_popup, null, false))

    /**
     * Created lazily, on its first access in init.
     */
    private val adapter by lazy { SymbolListPopupAdapter(DispatchLambda(this, 10)) }

    init {
        contentView = binding.root
        // The popup must be focusable for the search box to take keyboard input.
        isFocusable = true
        binding.symbolList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.symbolList.adapter = adapter
        // The diff is computed before items is replaced, because the callback compares the old
        // adapter.items with the new list. Updates are dispatched only after the assignment, so
        // the notifications match the new contents.
        val result = DiffUtil.calculateDiff(SymbolListPopupAdapter.DiffCallback(adapter.items, datas))
        adapter.items = datas
        result.dispatchUpdatesTo(adapter)
        binding.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // This fires after every edit, so clearing the box passes an empty string.
                textChangeAction.invoke(this@SymbolListPopupWindow, editable.toString())
            }

        })
    }

    fun updateData(data : List<SymbolListPopupItem>){
        val result = DiffUtil.calculateDiff(SymbolListPopupAdapter.DiffCallback(adapter.items, data))
        adapter.items = data
        result.dispatchUpdatesTo(adapter)
        // An empty list shows the no-result view and a non-empty one hides it.
        if(data.isNullOrEmpty()){
            binding.llNoResult.visibility = View.VISIBLE
        }else{
            binding.llNoResult.visibility = View.GONE
        }
    }
}
