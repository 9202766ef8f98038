package com.obvator.poloniex.main.transhistory.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/***
 * 委托历史 列表Item 实体类
 */
@Parcelize
data class TransHistoryListItem(
    val orderId: String = "",  //订单id
    val tradeId: String = "",
    val symbol: String = "",   //交易对
    val accountType: String = "", //账户类型
    val orderSide: String = "",   //买卖方向
    val orderState: String = "",  //订单状态
    val orderType: String = "",   //订单类型
    val date: String = "",        //时间
    val price: String = "0",      //价格
    val avgPrice: String = "0",   //成交均价
    val stop: String = "0",       //执行价
    val quantity: String = "0",   //委托数量
    val filledQuantity: String = "0",  //已成交数量
    val amount: String = "0",          //金额
    val filledAmount: String = "0",    //已成交金额
    val principalAmount: String = "0",  //本金
    val interest: String = "0",            //利息
    val hourlyInterest: String = "0",  //每小时利息
    val fee: String = "0",         //费用
    val noVipFeeAmount: String = "0",   //非Vip费用
    val feeRateReason: Int = -1,           //费率原因
    val total: String = "0",    //总金额
    val feeCurrency: String = "0",
    val orderSource: String = "",
    val loan: Boolean = false,
    val borrow: String? = null,          //借款
    val trailingOffset: String? = null,
    val limitOffset: String? = null,     //偏移量
    val activationPrice: String? = null, //激活价格
    val operator: String? = null,
    var bottomLineVisible: Boolean = true //底部分割线是否显示
):Parcelable
