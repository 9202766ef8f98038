/*
 * Serves per-kind callbacks bound to one controller. Kind 0 maps a Session to whether a user who
 * is not fully signed in still has a non-empty value under "fingerprint_withdrawal_password". Kind
 * 1 overwrites that value with an empty string. Every other kind handles a maintenance
 * Interruption by pushing a maintenance screen or popping the controller.
 */
package com.obvator.poloniex.main

import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.poloniex.domain.model.Session
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.interruptions.Interruption
import com.belbetor.common.FragmentType

/**
 * Callbacks bound to a [BaseController]; [kind] selects the callback.
 */
class BaseControllerCallbacks(val controller: BaseController<*>, val kind: Int) : (Any) -> Any {
    /**
     * The result type depends on kind: Boolean for kind 0 and Unit for the rest, so callers must
     * cast it.
     */
    override fun invoke(it: Any): Any = when(kind){
        0-> {
            val session = it as Session
            if (!session.isFullySignedIn) {
                with(controller) {
                    val sharedPreferences = sharedPreferences
                    // A missing key yields the "" default, so a key that was never set gives
                    // false.
                    val password = sharedPreferences.getString("fingerprint_withdrawal_password", "")!!
                    password.isNotEmpty()
                }
            } else {
                // A fully signed-in session always gives false, whatever is stored.
                false
            }
        }
        1->{
            val session = it as Session
            with(controller) {
                // Writing "" rather than removing the key still makes kind 0 report false. apply()
                // writes asynchronously.
                sharedPreferences.edit()
                    .putString("fingerprint_withdrawal_password", "")
                    .apply()
            }
            Unit
        }
        else->{
            val interruption = it as Interruption
            if (interruption is Interruption.MaintenanceMode) {
                // Inside bottom navigation the maintenance screen is pushed over the tabs;
                // anywhere else the controller removes itself. Other interruptions are ignored.
                if (controller.parentController is BottomNavigationController) {
                    controller.router.pushController(
                        RouterTransaction.with(
                            CommonController(
                                FragmentType.MAINTENANCE_MODE_FRAGMENT)))
                } else {
                    controller.router.popController(controller)
                }
            }
            Unit
        }
    }
}
