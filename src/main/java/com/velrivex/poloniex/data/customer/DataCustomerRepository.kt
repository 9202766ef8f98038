package com.velrivex.poloniex.data.customer

import com.velrivex.poloniex.data.customer.datasource.CustomerService
import com.velrivex.poloniex.data.userinfo.UserInfoService
import com.velrivex.poloniex.domain.customer.CustomerResult
import com.velrivex.poloniex.domain.customer.WithdrawalLimitInfoResult
import com.velrivex.poloniex.domain.customer.datasource.CustomerRepository
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Result
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.processors.BehaviorProcessor

class DataCustomerRepository(
    private val customerService: CustomerService,
    private val userInfo: UserInfoService
) : CustomerRepository {
    /**
     * Replays the latest customer to each new subscriber; created with no initial value, so it
     * starts empty.
     */
    val processor = BehaviorProcessor.create<Optional<Customer>>()

    /**
     * Emits InProgress first, then one result mapped from the user info lookup. A customer found
     * by that lookup is also pushed to observeCustomer's stream.
     */
    override fun observeCustomerResult(): Flowable<CustomerResult> =
        userInfo.getUserInfo()
            .flatMap { result ->
                when (result) {
                    is Result.Success -> Single.just(result.value.data?.let {
                        processor.onNext(Optional(it))
                        CustomerResult.Success(it)
                    } ?: CustomerResult.Error(result.value.responseMessage))
                    is Result.Failure -> Single.just(CustomerResult.Error(result.detail))
                }
            }.toFlowable()
            .startWith(CustomerResult.InProgress)

    /**
     * Skips values equal to the previous one and keeps only the newest under backpressure.
     */
    override fun observeCustomer(): Flowable<Optional<Customer>> =
        processor
            .onBackpressureLatest()
            .distinctUntilChanged()

    override fun refreshCustomer(): Completable = observeCustomerResult().ignoreElements()

    /**
     * Sets the cached customer's enableSpotTradeUseFinical ("1" on, "0" off), which the trade
     * screens read; without a cached customer there is nothing to update.
     */
    override fun setCreditOptionStatus(enabled: Boolean) {
        val customer = processor.value?.value ?: return
        val status = customer.businessesStatus ?: return
        processor.onNext(Optional(customer.copy(
            businessesStatus = status.copy(enableSpotTradeUseFinical = if (enabled) "1" else "0"))))
    }

    /**
     * InProgress is emitted before the single mapped lookup result.
     */
    override fun getWithdrawalLimitInfo(): Flowable<WithdrawalLimitInfoResult> {
        return userInfo.getWithdrawalLimitInfo()
            .flatMap { withdrawalLimitInfoResult ->
                Single.just(
                    when (withdrawalLimitInfoResult) {
                        is Result.Success -> withdrawalLimitInfoResult.value.data?.let { WithdrawalLimitInfoResult.Success(it) }
                            ?: WithdrawalLimitInfoResult.Error(withdrawalLimitInfoResult.value.responseMessage)
                        is Result.Failure -> WithdrawalLimitInfoResult.Error(withdrawalLimitInfoResult.detail)
                    }
                )
            }.toFlowable()
            .startWith(WithdrawalLimitInfoResult.InProgress)

    }
}
