package com.velrivex.poloniex.domain.otc

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OtcManager @Inject constructor(
        val newTradeSystemRepository: NewTradeSystemRepository
) {
    var initialized: Boolean = false
    val tradeEvents: PublishProcessor<TradeEvent> = PublishProcessor.create()
    val orderEvents: PublishProcessor<OtcOrderEvent> = PublishProcessor.create()

    /**
     * The nickname-set and payment-changed flags. BehaviorProcessor replays its latest item to
     * each new subscriber; the publish processors above do not.
     */
    val stateProcessor:  BehaviorProcessor<Boolean> = BehaviorProcessor.create()
    val latestStateProcessor: BehaviorProcessor<Boolean> = BehaviorProcessor.create()

    /**
     * Publish-only, so errors emitted with no subscriber are dropped, not buffered.
     */
    val errorEvents: PublishProcessor<OperationErrorBean> = PublishProcessor.create()

    fun subscribeUpdates() {
        newTradeSystemRepository.getKycDetails().subscribe({
        }, {
        })

    }

    fun subscribeOrders() {
        newTradeSystemRepository.getVoucherList().subscribe({
        }, {
        })
    }
}
