package com.obvator.poloniex.main.weldania.strategy.list

import com.velrivex.poloniex.domain.model.weldania.WeldaNiaDetail
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment

/**
 * The parent fragment must be a WeldaNiaFragment, otherwise this cast throws.
 */
fun applyDetail(detail: WeldaNiaDetail, fragment: WeldaNiaHistoryStrategyFragment) {
    (fragment.parentFragment as WeldaNiaFragment)
        .applyCopiedStrategy(detail.grids, detail.type, detail.minPrice, detail.maxPrice)
}
