/*
 * Captcha presenter that starts from a view model holding null, folds state with StateReducer,
 * passes events through RepeatRetryTransformer and adds one BaseUrlChanged event that uses the
 * default URL.
 */
package com.obvator.poloniex.main.captcha

import com.velrivex.mvi.BasePresenter
import com.velrivex.mvi.BaseView
import com.velrivex.poloniex.domain.customer.RepeatRetryTransformer
import com.obvator.poloniex.main.futures.trade.order.StateReducer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.functions.BiFunction

class CaptchaPresenter : BasePresenter<BaseView<CaptchaViewModel>, CaptchaViewModel>() {

    override fun initialState() = CaptchaViewModel(null)

    /**
     * The cast verifies only the BiFunction type, not its type arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun reducer() = StateReducer(7) as BiFunction<CaptchaViewModel, Any, CaptchaViewModel>

    @Suppress("UNCHECKED_CAST")
    override fun transformer() = RepeatRetryTransformer(4) as FlowableTransformer<Any, Any>

    override fun otherEvents(): Flowable<CaptchaEvent> = Flowable.just(CaptchaEvent.BaseUrlChanged())

}
