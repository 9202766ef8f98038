/*
 * Returns a suspend handler that, for each Boolean it receives, swaps the fragment's refresh
 * layout and loading view. For true the swap is conditional, so non-empty lists without a trailing
 * footer stay on screen. For false the refresh layout always returns, and the loading view is
 * hidden and set back to frame 0 before it is next shown.
 */
package com.obvator.poloniex.main.otc.home.c2c

import android.view.View
import com.obvator.poloniex.databinding.ControllerC2cListBinding
import com.obvator.poloniex.main.otc.home.bean.C2CListItem
import kotlinx.coroutines.CoroutineScope

fun observeDataBooleanCollector6(
    coroutineScope: CoroutineScope,
    c2CListFragment: C2CListFragment
): suspend (Boolean) -> Unit = {
    if (it) {
        // Show the loading animation only when the list is empty or ends with the footer item (type 2)
        if (c2CListFragment.adapter.items.isEmpty() ||
            c2CListFragment.adapter.items.last().type == 2
        ) {
            (c2CListFragment.binding as ControllerC2cListBinding).refreshLayout.visibility = View.GONE

            (c2CListFragment.binding as ControllerC2cListBinding).loadingView.visibility = View.VISIBLE
            (c2CListFragment.binding as ControllerC2cListBinding).loadingView.d()
        }
    } else {
        (c2CListFragment.binding as ControllerC2cListBinding).refreshLayout.visibility = View.VISIBLE

        (c2CListFragment.binding as ControllerC2cListBinding).loadingView.visibility = View.GONE
        (c2CListFragment.binding as ControllerC2cListBinding).loadingView.a()
        (c2CListFragment.binding as ControllerC2cListBinding).loadingView.setFrame(0)
    }
}
