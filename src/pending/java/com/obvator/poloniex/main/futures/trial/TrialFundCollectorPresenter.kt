/*
 * MVI presenter for the trial fund screen: view events and customer updates pass through a
 * transformer that starts voucher requests, and the reducer folds events and request results into
 * TrialFundCollectViewModel. Refresh events call drawVoucher, whose result sets tipText. Draw
 * events call checkVoucher, whose result sets drawResult for the controller's sheet. Every request
 * emits a marker first and turns errors into result values, so one failure does not end the event
 * stream.
 */
package com.obvator.poloniex.main.futures.trial

import com.velrivex.mvi.MviPresenter
import com.velrivex.mvi.MviView
import com.velrivex.poloniex.domain.manager.CustomerManager
import com.velrivex.poloniex.domain.voucher.VoucherCheckResult
import com.velrivex.poloniex.domain.voucher.VoucherDrawResult
import com.cylabex.sdk.function.net.RetrofitManager
import com.cylabex.sdk.function.net.RxSchedulers
import com.cylabex.sdk.model.entity.BaseEntity
import com.obvator.poloniex.main.CommonEvent
import com.obvator.poloniex.main.futures.trial.TrialFundCollectViewModel.DrawResult
import com.elremex.futures.FuturesApi
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.functions.BiFunction

class TrialFundCollectorPresenter(
        private val customerManager: CustomerManager
) : MviPresenter<MviView<TrialFundCollectViewModel>, TrialFundCollectViewModel>() {

    /**
     * The Retrofit API is created on first use by drawVoucher or checkVoucher.
     */
    private val futuresApi by lazy {
        RetrofitManager.getDefaultRetrofit().create(FuturesApi::class.java)
    }

    /**
     * switchMap cancels earlier requests, so only the results for the latest voucher code
     * arrive.
     */
    private val drawTransformer = FlowableTransformer<String, VoucherDrawResult> {
        it.switchMap { drawVoucher(it) }
    }

    /**
     * Unlike the draw transformer, flatMap keeps every check in flight, so results for older codes
     * still reach the reducer.
     */
    private val checkTransformer = FlowableTransformer<String, VoucherCheckResult> {
        it.flatMap { checkVoucher(it) }
    }

    init {
        initialize()
    }

    override fun createInitialState() = TrialFundCollectViewModel()

    /**
     * VoucherDrawResult.Loading has no branch and leaves the state unchanged. Valid maps to code
     * "200", which selects the success sheet. Invalid with a null code becomes "-100", which
     * selects the common error sheet.
     */
    override fun createReducer(): BiFunction<TrialFundCollectViewModel, Any, TrialFundCollectViewModel> {
        return BiFunction { viewModel, event ->
            when (event) {
                is TrialFundCollectEvent.CustomerChangedEvent -> viewModel.copy(customer = event.customer)
                is TrialFundCollectEvent.VoucherCodeChanged -> viewModel.copy(voucherCode = event.voucherCode, tipText = "")
                is VoucherDrawResult.Failure -> viewModel.copy(tipText = "", errorMessage = event.message)
                is VoucherDrawResult.Success -> viewModel.copy(tipText = event.message ?: "")
                is VoucherCheckResult.Valid -> viewModel.copy(loading = false, drawResult = DrawResult(code = "200", message = ""))
                is VoucherCheckResult.Checking -> viewModel.copy(loading = true)
                is VoucherCheckResult.Invalid -> viewModel.copy(loading = false, drawResult = DrawResult(code = event.code ?: "-100", message = event.message))
                is CommonEvent.DismissDialog -> viewModel.copy(drawResult = null, loading = false)
                else -> viewModel
            }
        }
    }

    /**
     * Only present customers pass, and repeated equal values are dropped, so the reducer sees real
     * changes only.
     */
    override fun createEventStream(): Flowable<Any> {
        val customerChangedFlowable = customerManager.streamCustomer()
                .filter { it.isPresent() }
                .distinctUntilChanged()
                .map { TrialFundCollectEvent.CustomerChangedEvent(it.get()) }

        return Flowable.mergeArray<Any>(customerChangedFlowable)
    }

    /**
     * publish shares one upstream subscription among three branches. The first branch passes every
     * event through unchanged, so the reducer still receives them, while the other two turn
     * voucher codes into request results.
     */
    override fun createTransformer(): FlowableTransformer<Any, Any> {
        return FlowableTransformer { events ->
            events.publish { publishedEvents ->
                Flowable.mergeArray(
                        publishedEvents,
                        publishedEvents
                                .ofType(TrialFundCollectEvent.VoucherRefreshEvent::class.java)
                                .map { it.voucherCode }
                                .compose(drawTransformer),
                        publishedEvents
                                .ofType(TrialFundCollectEvent.VoucherDrawEvent::class.java)
                                .map { it.voucherCode }
                                .compose(checkTransformer)
                )
            }
        }
    }

    /**
     * onErrorReturn turns a network error into Failure instead of terminating. startWith makes
     * Loading arrive before the response.
     */
    private fun drawVoucher(voucherCode: String): Flowable<VoucherDrawResult> {
        return futuresApi.drawVoucher(voucherCode)
                .compose(RxSchedulers.ioToMain())
                .map { baseEntity -> toDrawResult(baseEntity) }
                .onErrorReturn { e -> toDrawError(e) }
                .toFlowable(BackpressureStrategy.LATEST)
                .startWith(VoucherDrawResult.Loading)
    }

    /**
     * The success payload is cast to a nullable String, and the reducer shows it as tipText or ""
     * if it is null.
     */
    private fun toDrawResult(baseEntity: BaseEntity): VoucherDrawResult {
        return if (baseEntity.isSuccess) {
            VoucherDrawResult.Success(baseEntity.data as String?)
        } else {
            VoucherDrawResult.Failure(baseEntity.message)
        }
    }

    private fun toDrawError(e: Throwable): VoucherDrawResult {
        return VoucherDrawResult.Failure(message = e.message)
    }

    /**
     * Checking is emitted first, so the reducer sets loading = true before the response arrives.
     */
    private fun checkVoucher(voucherCode: String): Flowable<VoucherCheckResult> {
        return futuresApi.checkVoucher(voucherCode)
                .compose(RxSchedulers.ioToMain())
                .map { baseEntity -> toCheckResult(baseEntity) }
                .onErrorReturn { e -> toCheckError(e) }
                .toFlowable(BackpressureStrategy.LATEST)
                .startWith(VoucherCheckResult.Checking)
    }

    /**
     * A non-success response keeps the server's code, which the controller maps to a specific
     * sheet, for example "404" to the invalid-voucher texts.
     */
    private fun toCheckResult(baseEntity: BaseEntity): VoucherCheckResult {
        return if (baseEntity.isSuccess) {
            VoucherCheckResult.Valid
        } else {
            VoucherCheckResult.Invalid(code = baseEntity.code, message = baseEntity.message)
        }
    }

    /**
     * Thrown errors carry "-100", the code the controller maps to its common error texts.
     */
    private fun toCheckError(e: Throwable): VoucherCheckResult {
        return VoucherCheckResult.Invalid(code = "-100", message = e.message)
    }

}
