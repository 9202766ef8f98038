/*
 * Callback that routes one payload to a BaseMvvmController, choosing the action by the integer
 * type fixed at construction. Types 3 and 4 start an activity from a map holding CLASS and BUNDLE,
 * and type 4 also needs REQUESTCODE. Any unlisted type passes the payload on as a Boolean.
 */
package com.obvator.poloniex.main.mvvmbase

import android.content.Intent
import android.os.Bundle
import com.bluelinelabs.conductor.RouterTransaction

class MvvmActionHandler(
    ctrl: BaseMvvmController<*, *>,
    typo: Int
) : Function1<Any, Unit> {

    val type = typo

    val controller = ctrl

    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                // A payload of the wrong kind for the type fails the hard cast with
                // ClassCastException.
                p1 as Unit
                controller.onUnitEvent()
            }

            1 -> {
                p1 as? Void
                controller.router.y(controller)
            }

            2 -> {
                p1 as WrapController
                controller.router.C(
                    RouterTransaction.g.with(null).c(null).a(null)
                )
            }

            3 -> {
                p1 as Map<String, Any?>
                val pushCls = p1["CLASS"] as Class<*>?
                val bundle = p1["BUNDLE"] as Bundle?

                val t = Intent(controller.j() ?: return, pushCls)
                // If j() returns null, the method returns before building the Intent. A map with
                // CLASS but no BUNDLE gives an Intent carrying only this flag.
                t.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                if (bundle != null) {
                    t.putExtras(bundle)
                }
                controller.j()?.startActivity(t)
            }

            4 -> {
                p1 as Map<String, Any?>
                val pushCls = p1["CLASS"] as Class<*>?
                val bundle = p1["BUNDLE"] as Bundle?
                val requestCode = p1["REQUESTCODE"] as Int

                val t = Intent(controller.j() ?: return, pushCls)
                t.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                if (bundle != null) {
                    t.putExtras(bundle)
                }
                controller.K(t, requestCode)
            }

            else -> {
                controller.onBooleanEvent(p1 as Boolean)
            }
        }
    }
}
