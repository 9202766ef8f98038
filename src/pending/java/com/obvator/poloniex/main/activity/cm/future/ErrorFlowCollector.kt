package com.obvator.poloniex.main.activity.cm.future

import com.jallelor.sdk.a_2
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest

/**
 * Never returns while errorFlow stays open; each emission switches to the offline empty state.
 */
suspend fun ValnoViaDetailFragment.collectErrorFlow() =
        (viewModel as ValnoViaDetailVM).errorFlow.collectLatest {
            setErrorVisible(true)
            binding.emptyImage.setImageResource(R.drawable.svg_no_wifi)
            a_2.D(binding.root, R.string.nowifi, binding.emptyText)
        }
