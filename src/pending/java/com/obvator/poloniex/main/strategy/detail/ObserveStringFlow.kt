package com.obvator.poloniex.main.strategy.detail

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * 用 collectLatest 收集 flow，把消息显示为提示；消息为 null 时显示网络错误
 */
internal suspend fun observeStringFlow(
    flow: Flow<String?>,
    fragment: StrategyBotInfoFragment
) = flow.collectLatest { message ->
    PoloToast.show(
        context = fragment.requireContext(),
        content = message ?: fragment.getString(R.string.network_error)
    )
}
