/*
 * Holds the withdrawal entry point as a single shared instance. It sends withdrawal creation to
 * the new trade system repository and exposes a processor for results.
 */
package com.velrivex.poloniex.domain.depositWithdrawal

import com.velrivex.poloniex.domain.depositWithdrawal.datasource.DepositWithdrawalRepository
import com.velrivex.poloniex.domain.model.repository.address.CreateWithdrawalItem
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DepositWithdrawalManager @Inject constructor(
        val depositWithdrawalRepository: DepositWithdrawalRepository,
        val ntsRepository: NewTradeSystemRepository
) {

    /**
     * As a PublishProcessor, it passes on only the items emitted after a subscriber joins.
     */
    val resultProcessor: PublishProcessor<Any> = PublishProcessor.create()


    /**
     * This returns the repository's result stream, and its items go through as they are.
     */
    fun createWithdrawal(request: CreateWithdrawalItem) =
            ntsRepository.createWithdrawal(request).doOnNext {
                when (it) {
                    is CreateWithdrawalResult.Success -> {
                    }

                    else -> {

                    }
                }
            }
}
