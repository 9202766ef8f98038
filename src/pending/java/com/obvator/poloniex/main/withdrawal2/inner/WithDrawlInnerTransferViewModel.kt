package com.obvator.poloniex.main.withdrawal2.inner

import com.velrivex.poloniex.domain.customer.WithdrawalLimitInfoResult
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.PoloResult
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.nts.findUsdPrice
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

class WithDrawlInnerTransferViewModel {

    suspend fun getExchangeRate() {
        newTradeSystemRepository.getExchangeRates(true).asFlow().catch {
            // 汇率接口报错不处理
        }.collectLatest {
            delistedTokens = it
            val pair = findUsdPrice(delistedTokens, quoteCurrency)
            // Only overwrite the rate when a USD price was found for quoteCurrency; otherwise the
            // previous exchangeRate is kept.
            if (pair.first) {
                exchangeRate = pair.second
            }
        }
    }

    suspend fun getLimit() {
        customerManager.repository.getWithdrawalLimitInfo().asFlow().catch {
            Timber.a.a(it.localizedMessage)
        }.collectLatest {
            // Only Success updates the LiveData; any other result leaves the earlier values in
            // place.
            when (it) {
                is WithdrawalLimitInfoResult.Success -> {
                    it.info.let { info ->
                        amountLiveData.setOrPostValue(info.remaining)
                        addressLiveData.setOrPostValue(info.limit)
                    }
                }
            }
        }
    }

    suspend fun getSecurity() {
        withdrawalAddressManager.getSecurityItems(BizType.WITHDRAW).asFlow().catch {
        }.collectLatest {
            // Errors are swallowed and non-success results keep the earlier securityItems.
            if (it is PoloResult.Success) {
                securityItems = it.data
            }
        }
    }
}
