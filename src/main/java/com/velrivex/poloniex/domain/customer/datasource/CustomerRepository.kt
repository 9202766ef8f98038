package com.velrivex.poloniex.domain.customer.datasource


import com.velrivex.poloniex.domain.customer.WithdrawalLimitInfoResult
import com.velrivex.poloniex.domain.customer.CustomerResult
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Optional
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Customer data source; refreshCustomer yields only completion or error, while results and
 * customer arrive through the observe streams.
 */
interface CustomerRepository {

    fun observeCustomerResult(): Flowable<CustomerResult>

    fun observeCustomer(): Flowable<Optional<Customer>>

    fun refreshCustomer(): Completable

    fun getWithdrawalLimitInfo(): Flowable<WithdrawalLimitInfoResult>

    /**
     * Records locally whether spot trades may use earn funds, as the server was just told.
     */
    fun setCreditOptionStatus(enabled: Boolean)
}
