/*
 * Returns the handler that applies each emitted list to the fragment's adapter. It calls the
 * refresh layout on the first page or the recycler view otherwise, then diffs the old items
 * against the new ones. It assigns the new list before dispatching the updates so that rebinds
 * read it, and scrolls to the top on the first page.
 */
package com.obvator.poloniex.main.otc.home.c2c

import androidx.recyclerview.widget.DiffUtil
import com.obvator.poloniex.databinding.ControllerC2cListBinding
import com.obvator.poloniex.main.otc.home.adatper.OtcC2CListAdapter
import com.obvator.poloniex.main.otc.home.bean.C2CListItem
import com.obvator.poloniex.main.otc.home.viewmodel.C2CListViewModel
import kotlinx.coroutines.CoroutineScope

fun observeDataListCollector5(
    coroutineScope: CoroutineScope,
    c2CListFragment: C2CListFragment
): suspend (List<C2CListItem>) -> Unit = {
    //设置刷新
    if ((c2CListFragment.viewModel as C2CListViewModel).firstPage) {
        (c2CListFragment.binding as ControllerC2cListBinding).refreshLayout.c()
    } else {
        (c2CListFragment.binding as ControllerC2cListBinding).recyclerView.a()
    }

    val adapter = c2CListFragment.adapter

    val newData = if (adapter.haveMoreData || it.isEmpty()) {
        // No footer is added while more pages remain or when the list is empty.
        it
    } else {
        // For example, 3 items with no more data become 4, with the footer last.
        it + C2CListItem.Footer(-1)
    }

    val calculateDiff = DiffUtil.calculateDiff(
        OtcC2CListAdapter.DiffCallback(adapter.items, newData)
    )
    adapter.items = newData
    calculateDiff.dispatchUpdatesTo(adapter)

    if ((c2CListFragment.viewModel as C2CListViewModel).firstPage) {
        //刷新成功了, 把Recycler滚动到顶部
        (c2CListFragment.binding as ControllerC2cListBinding).recyclerView.scrollToPosition(0)
    }
}
