/*
 * Click callback that gets the adapter and the untyped item; receivers cast it.
 */
package com.obvator.poloniex.main.nts.base

import androidx.viewbinding.ViewBinding

fun interface ItemClickListener<VB : ViewBinding, T> {
    fun onItemClick(adapter: BaseAdapter<*, *>, any: Any?)
}
