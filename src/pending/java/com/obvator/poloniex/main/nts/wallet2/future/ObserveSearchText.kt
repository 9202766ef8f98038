/*
 * While lifecycleOwner is at least minActiveState, renames the last entry of items to each emitted
 * search text. If that entry is selected, it also pushes the new text to assetsManager.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun WalletFutureFragment.observeSearchText(
    lifecycleOwner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<String?>
) {
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        flow.collect {
            // A null emission becomes an empty string, so a cleared field renames the last entry
            // to "".
            searchText = it ?: ""
            // Nothing changes when items is empty or an entry already has exactly this name, so
            // typing an existing name leaves every entry as it was.
            if (items.isNotEmpty() && !items.any { bean -> searchText == bean.name }) {
                items.last().name = searchText
                // 此时，如果最后一个是选中的，则不能一个选中都没有
                if (items.last().isSelect) {
                    viewModel.assetsManager.update(searchText)
                }
            }
        }
    }
}
