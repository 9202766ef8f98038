package com.obvator.poloniex.main.security

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.obvator.poloniex.main.security.fingerprint.FingerprintLockController
import com.obvator.poloniex.main.security.pin.SetPinController
import com.obvator.poloniex.databinding.ConductorControllerActivityBinding
import com.velrivex.design.extensions.goToHomeScreen
import dagger.android.support.DaggerAppCompatActivity

/**
 * The lock screen that the activities open on start while the app is locked ("is_fingerprint_lock"
 * tells whether the fingerprint unlocks it). It hosts the unlock controller in a Conductor router;
 * back goes to that controller, and with none it leaves for the home screen, so going back never
 * passes the lock.
 */
class ScreenLockActivity : DaggerAppCompatActivity() {

    private lateinit var router: Router

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ConductorControllerActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        router = Conductor.attachRouter(this, binding.controllerContainer, savedInstanceState)
        if (!router.hasRootController()) {
            val unlock = if (intent.getBooleanExtra("is_fingerprint_lock", false)) FingerprintLockController()
            else SetPinController(unlockScreen = true)
            router.setRoot(RouterTransaction.with(unlock))
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!router.handleBack()) goToHomeScreen()
            }
        })
    }
}
