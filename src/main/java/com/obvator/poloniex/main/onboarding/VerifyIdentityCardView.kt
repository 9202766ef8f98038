package com.obvator.poloniex.main.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.click.ClickDispatcher
import com.bluelinelabs.conductor.Router
import com.velrivex.poloniex.domain.model.Customer

/**
 * Profile card that asks the customer to verify their identity. A tap is tracked and opens the
 * KYC status screen on the router the adapter hands over at each bind.
 */
class VerifyIdentityCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var customer: Customer? = null
    private var router: Router? = null

    init {
        setOnClickListener(ClickDispatcher(this, 7))
    }

    fun setCustomer(customer: Customer) {
        this.customer = customer
    }

    fun setRouter(router: Router) {
        this.router = router
    }

    fun getRouter(): Router? = router
}
