/*
 * Hosts sign-in or registration in a Conductor router and closes itself as soon as the session
 * becomes fully signed in; onDestroy clears that session subscription.
 */
package com.obvator.poloniex.main.signin

import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.poloniex.domain.model.Session
import com.obvator.poloniex.databinding.SignInActivityBinding
import com.obvator.poloniex.main.BaseActivity
import com.obvator.poloniex.main.register.RegisterController

import dagger.android.AndroidInjection
import javax.inject.Inject

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class SignInActivity : BaseActivity() {

    companion object {}

    @Inject lateinit var preferences: SharedPreferences

    private val subscriptions = CompositeDisposable()

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // On API 21 and 22 the override configuration is ignored instead of applied.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.LOLLIPOP_MR1) {
            return
        }
        else {
            super.applyOverrideConfiguration(overrideConfiguration)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so preferences is set before the base class's
        // onCreate runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        val binding = SignInActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val router = Conductor.attachRouter(this, binding.controllerContainer, savedInstanceState)
        // When savedInstanceState restores a backstack, the router already has a root, so only a
        // fresh start picks one: RegisterController if the is_register extra is true, else
        // SignInController.
        if (!router.hasRootController()) {
            if (intent.getBooleanExtra("is_register", false)) {
                router.setRoot(RouterTransaction.with(RegisterController()))
            }
            else {
                router.setRoot(RouterTransaction.with(SignInController()))
            }
        }

        // Repeated equal sessions are dropped, and only fully signed-in ones reach finishOnSignIn,
        // on the main thread.
        subscriptions.add(sessionManager.observeSession()
                .distinctUntilChanged()
                .filter(Session::isFullySignedIn)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::finishOnSignIn))
    }

    override fun onDestroy() {
        super.onDestroy()

        subscriptions.clear()
    }

    private fun finishOnSignIn(session: Session) {
        finish()
    }

}
