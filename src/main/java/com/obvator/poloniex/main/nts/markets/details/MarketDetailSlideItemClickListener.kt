package com.obvator.poloniex.main.nts.markets.details

import com.obvator.poloniex.main.nts.slide.SlideItemClickListener

/**
 * A symbol picked in the markets slide closes the slide and becomes the container's symbol.
 */
class MarketDetailSlideItemClickListener(private val controller: MarketDetailContainerController) :
    SlideItemClickListener {

    override fun onSlideItemSelected(extraSymbol: String, tradingType: String) {
        controller.slide.setVisible(false)
        controller.selectSymbol(extraSymbol)
    }
}
