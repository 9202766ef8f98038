/*
 * Holds a contract-info load result: a list of KuMexInfo, or an optional error message.
 */
package com.velrivex.poloniex.domain.future

import com.velrivex.poloniex.domain.model.KuMexInfo

sealed class ContractInfosResult {
    data class Success(
        val datas: List<KuMexInfo>
    ): ContractInfosResult()

    data class Error(val message: String? = null): ContractInfosResult()
}
