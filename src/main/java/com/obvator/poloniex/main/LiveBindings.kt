package com.obvator.poloniex.main

import android.view.View
import java.util.WeakHashMap

/** Views and lazy view bindings held per controller. */
internal object LiveBindings {

    /**
     * Weak keys let entries go once their controller is otherwise unreachable.
     */
    @JvmField
    val viewsByController: MutableMap<Any, View> =
        WeakHashMap()

    @JvmField
    val lazyBindingsByController: MutableMap<Any, MutableCollection<Lazy<*, *>>> =
        WeakHashMap()
}
