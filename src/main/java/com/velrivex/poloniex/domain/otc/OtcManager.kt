package com.velrivex.poloniex.domain.otc

import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository

import io.reactivex.processors.BehaviorProcessor
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class OtcManager @Inject constructor(
        val newTradeSystemRepository: NewTradeSystemRepository
) {
    var initialized: Boolean = false
    /** Set when an OTC buy order was just placed, before its detail page opens. */
    var isBuyCompleted: Boolean = false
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

    /** Merchant block and follow changes; the merchant lists reload on each one. */
    val merchantBlockChanges: PublishProcessor<Boolean> = PublishProcessor.create()
    val merchantFollowChanges: PublishProcessor<Boolean> = PublishProcessor.create()

    /**
     * Reload and refresh requests (reload() and refresh() emit on them), the order and latest
     * order status flags, and the ready flag; OtcActionFunction writes them.
     */
    @JvmField
    val reloadTrigger: PublishProcessor<Int> = PublishProcessor.create()
    @JvmField
    val refreshTrigger: PublishProcessor<Int> = PublishProcessor.create()
    @JvmField
    val orderStatus: BehaviorProcessor<Boolean> = BehaviorProcessor.create()
    @JvmField
    val latestStatus: BehaviorProcessor<Boolean> = BehaviorProcessor.create()
    @JvmField
    val readyState: BehaviorProcessor<Boolean> = BehaviorProcessor.create()

    fun refresh() = refreshTrigger.onNext(0)

    fun reload() = reloadTrigger.onNext(0)

    fun streamMerchantBlockChange(): Flowable<Boolean> = merchantBlockChanges

    fun streamMerchantFollowChange(): Flowable<Boolean> = merchantFollowChanges

    /** Whether the account has set its OTC nickname, handed to stateProcessor. */
    fun subscribeUpdates() {
        newTradeSystemRepository.getKycDetails().subscribe({
            stateProcessor.onNext(it)
        }, {
        })

    }

    /** Whether the account has a payment method, handed to latestStateProcessor. */
    fun subscribeOrders() {
        newTradeSystemRepository.getVoucherList().subscribe({
            latestStateProcessor.onNext(it)
        }, {
        })
    }
}
