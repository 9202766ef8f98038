/*
 * Activity that hosts the PII flow in a Conductor router and closes itself when the customer's
 * onboarding status reaches tier 3. On creation it injects its dependencies, inflates its layout
 * and attaches the router. It then watches the customer stream until the activity is destroyed.
 */
package com.obvator.poloniex.main.pii

import android.content.SharedPreferences
import android.os.Bundle
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.poloniex.domain.manager.CustomerManager
import com.velrivex.poloniex.domain.model.Customer
import com.obvator.poloniex.databinding.PiiBinding
import com.obvator.poloniex.main.BaseActivity
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PiiActivity : BaseActivity() {

    @Inject
    lateinit var preferences: SharedPreferences
    @Inject
    lateinit var customerManager: CustomerManager

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so both injected fields are set before any later
        // creation step uses them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val binding = PiiBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val router = Conductor.attachRouter(this, binding.controllerContainer, savedInstanceState)
        // On recreation the router restores its saved backstack, so the root is set only on a
        // fresh start and PiiController is not added twice.
        if (!router.hasRootController()) {
            router.setRoot(RouterTransaction.with(PiiController()))
        }

        // Close once the customer's tier 3 verification is pending or done
        disposables.add(customerManager.observeCustomer()
                .filter {
                    // If getOrNull gives null, both comparisons fail and that emission is dropped,
                    // so only a present customer with a tier 3 status calls finish.
                    it.getOrNull()?.onboardingStatus == Customer.OnboardingStatus.PendingT3
                            || it.getOrNull()?.onboardingStatus == Customer.OnboardingStatus.VerifiedT3
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { finish() })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing disposes the customer subscription, so finish is not called after destruction.
        disposables.clear()
    }
}
