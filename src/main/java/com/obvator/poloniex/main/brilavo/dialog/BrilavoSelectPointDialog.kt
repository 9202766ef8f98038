/*
 * Shows a dialog anchored to the bottom of the screen and as wide as the screen, listing
 * SelectBrilavoPointItem entries through SelectExchangePointAdapter, which receives actionHandler.
 * The binding is inflated at construction. onCreate sets that binding as the content, positions
 * the window, attaches the adapter, loads the list through a DiffUtil pass against the adapter's
 * current items, and wires the close button to dismiss.
 */
package com.obvator.poloniex.main.brilavo.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogBrilavoSelectPointBinding
import com.obvator.poloniex.main.brilavo.adapter.SelectExchangePointAdapter
import com.obvator.poloniex.main.brilavo.bean.SelectBrilavoPointItem

class BrilavoSelectPointDialog(
    context: Context,
    private val list: ArrayList<SelectBrilavoPointItem>,
    val actionHandler: (SelectBrilavoPointItem) -> Unit
) : Dialog(context, R.style.base_dialog) {
    companion object {
        const val zero = 0
    }

    /**
     * Created on its first access in onCreate; actionHandler is handed to it unchanged.
     */
    private val adapter by lazy {
        SelectExchangePointAdapter(actionHandler)
    }
    private val binding = DialogBrilavoSelectPointBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The window and its attributes are null-checked; the attributes object is edited in place
        // to set bottom gravity and the width ScreenUtils reports for the screen.
        window?.let {
            val lp = it.attributes
            lp?.gravity = Gravity.BOTTOM
            lp?.width = ScreenUtils.getScreenWidth()
            it.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)
        }

        binding.pointsList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.pointsList.adapter = adapter
        // The old list is captured before items is reassigned. Reading it afterwards would diff
        // list against itself and dispatch no updates.
        val callback =
            SelectExchangePointAdapter.DiffCallback(
                adapter.items,
                list
            )
        // The diff runs on the main thread while onCreate executes, so its cost grows with the
        // size of both lists.
        val result = DiffUtil.calculateDiff(callback)
        // items is reassigned before the result is dispatched, so the adapter already reports the
        // new list's size when it receives the insert and change notifications.
        adapter.items = list
        result.dispatchUpdatesTo(adapter)
        binding.ibClose.setOnClickListener {
            this.dismiss()
        }
    }
}
