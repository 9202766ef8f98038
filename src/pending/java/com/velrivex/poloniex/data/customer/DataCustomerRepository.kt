package com.velrivex.poloniex.data.customer

import com.velrivex.poloniex.data.customer.datasource.CustomerService
import com.velrivex.poloniex.data.userinfo.UserInfoService
import com.velrivex.poloniex.domain.customer.CustomerResult
import com.velrivex.poloniex.domain.customer.WithdrawalLimitInfoResult
import com.velrivex.poloniex.domain.customer.datasource.CustomerRepository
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
     * Replays its latest CustomerResult to each new subscriber; created with no initial value, so
     * it starts empty.
     */
    private val processor = BehaviorProcessor.create<CustomerResult>()

    /**
     * Emits InProgress first, then one result mapped from the user info lookup. An anonymous
     * account is created only when that lookup succeeds.
     */
    override fun observeCustomerResult(): Flowable<CustomerResult> =
        userInfo.getUserInfo()
            .flatMap { result ->
                when (result) {
                    is Result.Success -> customerService.createAnonymousAccount()
                        .map { CustomerResult.Success(it) }
                    is Result.Error -> Single.just(CustomerResult.Error(result.failure))
                    is Result.InProgress -> Single.just(CustomerResult.InProgress)
                }
            }.toFlowable()
            .startWith(CustomerResult.InProgress)

    /**
     * Skips values equal to the previous one and keeps only the newest under backpressure.
     */
    override fun observeCustomer(): Flowable<CustomerResult> =
        processor
            .onBackpressureLatest()
            .distinctUntilChanged()

    override fun refreshCustomer(): Completable = Completable.fromCallable {

    }

    /**
     * InProgress is emitted before the single mapped lookup result.
     */
    override fun getWithdrawalLimitInfo(): Flowable<WithdrawalLimitInfoResult> {
        return userInfo.getWithdrawalLimitInfo()
            .flatMap { withdrawalLimitInfoResult ->
                Single.just(
                    when (withdrawalLimitInfoResult) {
                        is Result.Success ->  WithdrawalLimitInfoResult.Success(withdrawalLimitInfoResult.data ?:  com.velrivex.poloniex.model.userinfo.WithdrawalLimitInfoResponse())
                        is Result.Error -> WithdrawalLimitInfoResult.Error(withdrawalLimitInfoResult.failure)
                        is Result.InProgress -> WithdrawalLimitInfoResult.InProgress
                    }
                )
            }.toFlowable()
            .startWith(WithdrawalLimitInfoResult.InProgress)

    }
}
