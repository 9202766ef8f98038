/*
 * Reports both lists as empty and never matches items or contents, so a DiffUtil diff run with it
 * yields no updates.
 */
package com.obvator.poloniex.main.account.shared

import androidx.recyclerview.widget.DiffUtil

class OrdersDiffCallback : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = false

    override fun getOldListSize() = 0

    override fun getNewListSize() = 0

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = false

}
