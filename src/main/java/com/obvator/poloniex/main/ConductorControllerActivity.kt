/*
 * Hosts one Conductor controller, chosen by the NavigationTo value in the launching intent.
 * newIntent packs that value under NAVIGATE_TO_EXTRA, and onCreate reads it back. onCreate then
 * attaches the router to the inflated container and sets the matching root controller only on
 * first creation. Back presses go to the router first and fall through to the default handling
 * when it has nothing to pop.
 */
package com.obvator.poloniex.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.obvator.poloniex.databinding.ConductorControllerActivityBinding
import com.obvator.poloniex.main.security.pin.SetPinController
import com.obvator.poloniex.main.withdrawal.withdrawalSettingsController
import dagger.android.AndroidInjection

/**
 * A simple [Activity] for Conductor-based [Controller]s.
 */
class ConductorControllerActivity : BaseActivity() {

    private lateinit var router: Router

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so injected members are set before any of the base
        // onCreate work.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // The intent must carry a NavigationTo, as newIntent sets it; the non-null cast does not
        // allow a missing extra.
        val navigateTo = intent.getSerializableExtra(NAVIGATE_TO_EXTRA) as NavigationTo
        val binding = ConductorControllerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        router = Conductor.attachRouter(this, binding.controllerContainer, savedInstanceState)

        // After recreation, attachRouter restores the saved back stack, so the root is set only
        // when none exists and the restored screens are kept.
        if (!router.hasRootController()) when (navigateTo) {
            NavigationTo.WITHDRAWAL_SETTINGS -> router.setRoot(RouterTransaction.with(withdrawalSettingsController()))
            NavigationTo.PIN_SETTINGS -> router.setRoot(RouterTransaction.with(SetPinController(false)))
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When router.handleBack() returns false, the callback turns itself off so onBackPressed
                // reaches the next handler, such as the activity's default finish. It then turns
                // back on for later presses.
                if (!router.handleBack()) {
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
    }

    companion object {
        fun newIntent(context: Context, navigateTo: NavigationTo): Intent {
            val intent = Intent(context, ConductorControllerActivity::class.java)
            intent.putExtra(NAVIGATE_TO_EXTRA, navigateTo)
            return intent
        }
    }

    enum class NavigationTo {
        WITHDRAWAL_SETTINGS,
        PIN_SETTINGS;
    }
}

private const val NAVIGATE_TO_EXTRA = "NAVIGATE_TO_EXTRA"
