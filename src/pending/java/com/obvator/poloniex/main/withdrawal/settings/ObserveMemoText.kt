/*
 * Routes memo field text changes to onMemoChanged, cancelling an unfinished call whenever newer
 * text arrives.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.design.extensions.textChanges
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NewAddressFragment.observeMemoText() {
    binding.etMemo
        .textChanges()
        .collectLatest(this::onMemoChanged)
}
