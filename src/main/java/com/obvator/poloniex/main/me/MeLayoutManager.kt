/*
 * A GridLayoutManager whose canScrollVertically always returns false, so its RecyclerView does not
 * scroll vertically by itself.
 */
package com.obvator.poloniex.main.me

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager

internal class MeLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context,
                                                                                    spanCount) {
  override fun canScrollVertically(): Boolean = false
}
