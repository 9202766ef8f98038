/*
 * Holds two-argument functions chosen by kind: kind 0 finds a view by id inside the view that
 * LiveBindings records for a controller, and the other kinds pair a screen or sign-in flag with a
 * second value. ViewBindingLookup calls kind 0 and throws when it returns null.
 */
package com.obvator.poloniex.main

import android.view.View
import com.bluelinelabs.conductor.Controller
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.Session

/**
 * Two-argument helpers: view lookup in a controller and pairing of screen or sign-in state;
 * [kind] selects which one runs.
 */
class ScreenSessionPairFactory(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                val controller = first as Controller
                val id = second as Int
                // Returns null, not an error, when no view is recorded or the id is absent.
                val view = LiveBindings.viewsByController[controller] as View?
                return view?.findViewById<View>(id)
            }
            1 -> {
                val screen = first as RouterScreen
                val session = second as Session
                return Pair(screen, session.isFullySignedIn)
            }
            2 -> {
                val screen = first as RouterScreen
                val session = second as Session
                return Pair(screen, session.isFullySignedIn)
            }
            else -> {
                val isFullySignedIn = first as Boolean
                val deviceToken = second as String
                return Pair(isFullySignedIn, deviceToken)
            }
        }
    }
}
