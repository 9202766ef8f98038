/*
 * A DiffUtil callback that holds no lists; each of its four overrides throws NullPointerException
 * as soon as DiffUtil calls it.
 */
package com.obvator.poloniex.main

import androidx.recyclerview.widget.DiffUtil

class StringDiffCallback(
) : DiffUtil.Callback() {


    override fun getOldListSize(): Int {
        throw NullPointerException()
    }

    override fun getNewListSize(): Int {
        throw NullPointerException()
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        throw NullPointerException()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        throw NullPointerException()
    }


}
