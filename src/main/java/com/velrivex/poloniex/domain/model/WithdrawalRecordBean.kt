package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.adapter.BooleanTypeAdapter
import com.google.gson.annotations.JsonAdapter

/**
 * Gson fills this from withdrawal-record JSON; canCancel is read through BooleanTypeAdapter rather
 * than Gson's default boolean handling, and nullable fields may come back null.
 */
data class WithdrawalRecordBean(
    val withdrawalRequestId: String,//提现申请编号
    val withdrawalId: String?,//提现ID
    val currency: String,//提现币种
    val currencyId: String?,//币种ID
    val parentCurrency: String?,//父币种
    val address: String,//提现地址
    val amount: String,//提现数量
    val fee: String,//提现手续费
    val createTime: Long,//申请时间
    val status: String,//状态
    val txId: String?,//交易哈希（如有）
    val ipAddress: String,//IP地址
    val paymentId: String?,//支付ID
    @JsonAdapter(BooleanTypeAdapter::class)
    val canCancel: Boolean, //是否可取消
    val fiatAccountId: String,//货币账户ID
    val scope: String,//申请类型
    val netWork: String,//网络
    val memo: String,//备注
    val explorer: String?,//链接
)
