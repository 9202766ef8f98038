package com.velrivex.poloniex.domain.model.convert

import com.velrivex.poloniex.domain.model.Transaction
import java.util.Date

/**
 * 数据项：
 * "id"                      //转换币订单id
 * "createTime"              //时间
 * "currencyName"            //来源币名称
 * "amount"                  //来源币数量
 * "fee"                     //手续费
 * "convertedTrx"            //转换的TRX数量
 */
data class ConvertOrderDetail(
    val id: String,
    val createTime: String,
    val currencyName: String,
    val amount: String,
    val fee: String,
    val convertedTrx: String,
) : Transaction {
    override val detailIcon: Int
        get() = -1

    override fun date(): Date {
        // createTime must hold epoch milliseconds as digits; an empty or non-numeric value makes
        // toLong throw NumberFormatException.
        return Date(createTime.toLong())
    }
}
