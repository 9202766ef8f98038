/*
 * Serves per-kind callbacks where the kind also fixes what type the LifecycleOwner must be. Kind 0
 * treats it as a BaseFragmentActivity and routes a RouterScreen, either by starting an activity,
 * by launching login, or by adding a fragment through a fragment transaction. Kind 1 treats it as
 * a DeprecatedBaseController and reacts to maintenance mode. Every other kind treats it as a
 * LazyLoadController and inflates its view stub. The owner is cast on each invoke, so pairing a
 * kind with the wrong owner type throws at that point.
 */
package com.obvator.poloniex.main

import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.R
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.interruptions.Interruption
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.common.BaseFragment
import com.belbetor.common.FragmentType
import com.belbetor.securitycenter.SecurityCenterActivity

/**
 * Callbacks bound to a [LifecycleOwner]; [kind] selects the callback and the owner's type.
 */
class LifecycleCallbacks(val owner: LifecycleOwner, val kind: Int) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                val activity = owner as BaseFragmentActivity<*, *>
                val (screen, isFullySignedIn) = it as Pair<RouterScreen, Boolean>
                when {
                    // As in the activity-level routing, OpenIntent is handled before the login
                    // check, so intents start even for screens that require login.
                    screen is RouterScreen.OpenIntent -> {
                        val intent: Intent? = when (screen.activity) {
                            "login" -> AuthenticationActivity.newIntent(activity, true)
                            "signup" -> AuthenticationActivity.newIntent(activity, false)
                            "security" -> SecurityCenterActivity.newIntent(activity)
                            else -> null
                        }
                        if (intent != null) {
                            activity.startActivity(intent)
                        }
                    }
                    // A screen that requires login, for a user who is not fully signed in,
                    // launches login instead of showing the fragment.
                    screen.requireLogin && !isFullySignedIn -> launchLogin(LoginLauncher.Native(activity))
                    else -> {
                        // When themeResId is null, generic screens do nothing. Otherwise its value
                        // is used as the container view id passed to add.
                        activity.themeResId?.let { themeResId ->
                            val fragmentManager = activity.supportFragmentManager
                            val fragment = CommonController.getFragment(screen)
                            if (fragment != null) {
                                val transaction = fragmentManager.beginTransaction()
                                // The four animations are, in order, enter, exit, pop enter and
                                // pop exit. Pressing back therefore slides the fragment out to the
                                // right.
                                transaction.setCustomAnimations(
                                    R.anim.design_nav_enter_anim,
                                    R.anim.design_nav_exit_anim,
                                    R.anim.slide_in_left,
                                    R.anim.slide_out_right
                                )
                                transaction.add(themeResId.toInt(), fragment)
                                // BaseFragment instances go on the back stack under their
                                // fragmentTag, and other fragments go on unnamed. Either way, back
                                // removes the added fragment.
                                transaction.addToBackStack(if (fragment is BaseFragment<*, *>) fragment.fragmentTag else null)
                                // commit() schedules the transaction on the main thread instead of
                                // running it at once.
                                transaction.commit()
                            }
                        }
                    }
                }
            }
            1 -> {
                val controller = owner as DeprecatedBaseController
                val interruption = it as Interruption
                // Only MaintenanceMode is acted on. Under bottom navigation a maintenance screen
                // is pushed, and otherwise the controller pops itself.
                if (interruption is Interruption.MaintenanceMode) {
                    if (controller.parentController is BottomNavigationController) {
                        controller.router.pushController(
                            RouterTransaction.with(
                                CommonController(
                                    FragmentType.MAINTENANCE_MODE_FRAGMENT)))
                    } else {
                        controller.router.popController(controller)
                    }
                }
            }
            else -> {
                val controller = owner as LazyLoadController<*>
                // A ViewStub can be inflated only once, so this runs only while not loaded; !!
                // throws if binding2 is null.
                if (!controller.loaded) {
                    val binding = controller.binding2!!
                    binding.viewStub.inflate()
                }
            }
        }
    }
}
