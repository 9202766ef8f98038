package com.velrivex.poloniex.domain.model.convert

/**
 * {
 * "currencyId"                 //币种id
 * "coin"
 * "balance"                    //余额
 * "usdtValue"                  //折合u价值
 * "trxValue"                   //折合trx价值
 * "enable"                     //启用
 * }
 */
data class ConvertCurrency(
    val currencyId: String,
    val coin: String,
    val balance: String,
    val usdtValue: String,
    val trxValue: String,
    val enable: Boolean,
)
