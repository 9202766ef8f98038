/*
 * Base view holder for home sections. Holders whose refresh interval is positive get periodic
 * onRefresh calls, timed through lastRefreshTime.
 */
package com.obvator.poloniex.main.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseHomeHolder(view: View) : RecyclerView.ViewHolder(view) {

  var lastRefreshTime: Long = 0

  open fun onShow() {
    // no ops
  }

  open fun onRefresh() {
    // no ops
  }

  open fun getRefreshInterval(): Int {
    return -1
  }
}
