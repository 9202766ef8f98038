package com.obvator.poloniex.main.withdrawal2.dialog

/**
 *
 * @Description:     站内持币转站内持币 弹窗数据
 *
 */
data class InnerWithdrawalConfirmInfo(val currencyName: String, val address: String, val amountReceived: String, val withdrawalFait: String, val coinUrl: String?)
