/*
 * Tells DiffUtil how two lists of WeldaNiaOrderItem differ: items are matched by id, and a matched
 * item is unchanged when its price and orderSide are equal, so changes to other fields produce no
 * update.
 */
package com.obvator.poloniex.main.weldania.detail.adapter

import androidx.recyclerview.widget.DiffUtil
import com.velrivex.poloniex.domain.model.weldania.WeldaNiaOrderItem

class WeldaNiaDetailItemDiffCallback(
    private val oldList: List<WeldaNiaOrderItem>,
    private val newList: List<WeldaNiaOrderItem>,
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        val old = oldList[oldPos]
        val new = newList[newPos]
        return old.price == new.price && old.orderSide == new.orderSide
    }
}
