/*
 * Builds a PopupWindow whose content is a vertical list with one row per PopEntity in the passed
 * list, separated by a themed divider. All setup happens once, in init. PopAdapter renders each
 * row from its entity's title and isSelect, and passes row taps to an ItemClickDispatcher that
 * carries the adapter and the item. Callers show and hide the window through the public
 * popupWindow field.
 */
package com.obvator.poloniex.main.futures.trade.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velrivex.design.extensions.getThemeColor
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FuturePositionPopViewBinding

import app.consumers.MultiActionFunction
import app.callback.DispatchLambda
import app.ui.common.ItemClickDispatcher

class OrderTypePopWindow(mContext: Context
                             , mList: ArrayList<PopEntity>
                             , val onDismiss:MultiActionFunction) {
    val popupWindow = PopupWindow(mContext)
    class PopAdapter(val onDismiss: DispatchLambda) : BaseQuickAdapter<PopEntity, BaseViewHolder>(R.layout.future_position_pop_item_view) {
        override fun convert(helper: BaseViewHolder, item: PopEntity) {
            helper.setText(R.id.title, item?.title ?: "")
            // The icon's visibility and the title colour both follow isSelect, so the selected row
            // looks different from the others.
            if (item?.isSelect == true) {
                helper.setGone(R.id.icon, true)
                helper.setTextColor(R.id.title, getThemeColor(R.attr.design_text900, mContext, R.color.design_GRY900))
            } else {
                helper.setGone(R.id.icon, false)
                helper.setTextColor(R.id.title, getThemeColor(R.attr.design_text500, mContext, R.color.design_GRY500))
            }
            helper.itemView.setOnClickListener(ItemClickDispatcher(13, this, item))
        }
    }

    init {
        val rootView = FuturePositionPopViewBinding.inflate(LayoutInflater.from(mContext))

        popupWindow.contentView = rootView.root
        popupWindow.isTouchable = true
        // Because the window is both outside-touchable and focusable, a tap outside it or the back
        // key can dismiss it.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        rootView.recyclerView.layoutManager = LinearLayoutManager(rootView.root.context)
        val itemDecoration = DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL)

        // If this drawable cannot be loaded, the divider keeps the default drawable that
        // DividerItemDecoration starts with.
        ContextCompat.getDrawable(mContext, R.drawable.design_divider_gray_200_700)?.run {
            itemDecoration.setDrawable(this)
        }
        rootView.recyclerView.addItemDecoration(itemDecoration)

        val mAdapter = PopAdapter(DispatchLambda(this,3))
        mAdapter.setNewData(mList)
        rootView.recyclerView.adapter = mAdapter
    }
}
