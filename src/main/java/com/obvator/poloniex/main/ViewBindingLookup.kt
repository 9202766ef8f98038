package com.obvator.poloniex.main

import android.view.View
import kotlin.reflect.KProperty

/**
 * Resolves the view with [id] for a bound property, failing when it is missing.
 */
class ViewBindingLookup(val finder: ScreenSessionPairFactory, val id: Int) : (Any?, KProperty<*>) -> View {
    override fun invoke(thisRef: Any?, desc: KProperty<*>): View {
        // Null when the controller has no registered view yet or the id is absent from it.
        val view = finder.invoke(thisRef, id) as View?
        if (view == null) {
            // The message names the id and the property so a failed binding can be traced.
            throw IllegalStateException(
                "View ID $id for '${desc.name}' not found."
            )
        }
        return view
    }
}
