package com.obvator.poloniex.main.nts.slide

/**
 * 通知交易界面对币对选择的响应
 */
interface SlideItemClickListener {
    /**
     * 选择币对事件
     * @param extraSymbol  代币名
     * @param tradingType 交易类型
     */
    public fun onSlideItemSelected(extraSymbol: String,tradingType: String)


}
