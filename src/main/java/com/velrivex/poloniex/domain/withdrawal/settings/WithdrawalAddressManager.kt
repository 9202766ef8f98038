/*
 * Looks up saved withdrawal addresses for a BizType by passing the type's numeric value to the
 * repository and returning the repository's stream as it is.
 */
package com.velrivex.poloniex.domain.withdrawal.settings

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.PoloResult
import com.velrivex.poloniex.domain.model.SecurityItems
import com.velrivex.poloniex.domain.withdrawal.settings.datasource.WithdrawalAddressRepository
import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WithdrawalAddressManager @Inject constructor(val repository: WithdrawalAddressRepository) {

    /**
     * No caching, retry or scheduling is added, so any emission or error from the repository
     * reaches the caller unchanged.
     */
    fun queryAddressesByBizType(bizType: BizType): Flowable<PoloResult<SecurityItems>> {
        return repository.queryAddressesByType(bizType.value)
    }
}
