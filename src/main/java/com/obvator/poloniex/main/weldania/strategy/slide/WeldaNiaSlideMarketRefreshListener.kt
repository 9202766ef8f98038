package com.obvator.poloniex.main.weldania.strategy.slide

import com.velrivex.design.view.PullToRefreshLayout
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaSlideAllMarketsViewModel

class WeldaNiaSlideMarketRefreshListener (val fragment: WeldaNiaSlideMarketFragment)
     : PullToRefreshLayout.PullToRefreshListener {
     override fun onHeaderRefresh() {
         // Hard casts throw if the parent isn't a WeldaNiaSlideMarketContainerFragment or its
         // viewModel isn't WeldaNiaSlideAllMarketsViewModel. All subscriptions are dropped before
         // the reload.
         ((fragment.parentFragment as WeldaNiaSlideMarketContainerFragment).viewModel as WeldaNiaSlideAllMarketsViewModel).wsRepository.unsubscribeAll()
         ((fragment.parentFragment as WeldaNiaSlideMarketContainerFragment).viewModel as WeldaNiaSlideAllMarketsViewModel).getSymbolInfoList()
     }
 }
