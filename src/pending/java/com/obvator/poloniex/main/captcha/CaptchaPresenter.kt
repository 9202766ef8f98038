package com.obvator.poloniex.main.captcha

import com.velrivex.mvi.BasePresenter
import com.velrivex.mvi.BaseView
import com.velrivex.poloniex.domain.customer.RepeatRetryTransformer
import com.obvator.poloniex.main.futures.trade.order.StateReducer
import io.reactivex.Flowable

class CaptchaPresenter : BasePresenter<BaseView<CaptchaViewModel>, CaptchaViewModel>() {

    /**
     * The initial state holds null until the first event is reduced.
     */
    override fun initialState() = CaptchaViewModel(null)

    override fun reducer() = StateReducer(7)

    override fun transformer() = RepeatRetryTransformer(4)

    /**
     * Emits exactly one BaseUrlChanged carrying the default url, then completes.
     */
    override fun otherEvents(): Flowable<CaptchaEvent> = Flowable.just(CaptchaEvent.BaseUrlChanged())

}
