package com.velrivex.poloniex.domain.model.convert

/**
 * "singleTransLimit"     //限额
 * "lowAssetThreshold"    //小额资产闪兑提示值
 * "fee"                  //兑换费率
 */
data class ConvertConfig(
    val singleTransLimit: String,
    val lowAssetThreshold: String,
    val fee: String,
)
