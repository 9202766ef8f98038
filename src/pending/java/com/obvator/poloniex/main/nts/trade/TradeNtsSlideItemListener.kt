package com.obvator.poloniex.main.nts.trade

import androidx.core.view.isGone
import com.obvator.poloniex.extensions.setTradepageCurrentSymbol
import com.obvator.poloniex.main.nts.slide.SlideItemClickListener
import com.obvator.poloniex.main.slide.ISlideOwner

internal class TradeNtsSlideItemListener(
    private val controller: TradeNtsController
) : SlideItemClickListener {
    /**
     * Throws if parentController is not an ISlideOwner. The tags are hidden first, then the symbol
     * is switched and saved, and then the slide is closed.
     */
    override fun onSlideItemSelected(symbol: String, baseCurrencyName: String) {
        // 隐藏标签
        controller.binding.tvTagSt.isGone = true
        controller.binding.tvTagInno.isGone = true

        // 切换到所选交易对
        controller.viewModel.updateGroupName("")
        controller.viewModel.currentSymbol.value = symbol
        controller.viewModel.searchCurrency()

        // 保存当前交易对
        controller.sharedPreference.setTradepageCurrentSymbol(symbol)

        // 关闭滑出选项
        (controller.parentController as ISlideOwner).getSlide().animate(
            visible = false,
            baseCurrencyName = controller.viewModel.search
        )
    }
}
