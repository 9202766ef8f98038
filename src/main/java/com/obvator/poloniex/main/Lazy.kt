/*
 * Property delegate that computes its value once through a ViewBindingLookup. On every read it
 * adds itself to a weak-keyed set in LiveBindings, stored under the owning object.
 */
package com.obvator.poloniex.main

import java.util.Collections
import java.util.WeakHashMap
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class Lazy<T : Any, out V>(
    private val initializer: ViewBindingLookup,
) : ReadOnlyProperty<T, V> {
    object EMPTY
    /**
     * EMPTY marks a value not yet computed, so a null from the initializer is cached as well;
     * setting EMPTY back makes the next read call the initializer again.
     */
    var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        LiveBindings.lazyBindingsByController.getOrPut(thisRef) {
            Collections.newSetFromMap(WeakHashMap<Lazy<*, *>, Boolean>())
        }.add(this)

        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        @Suppress("UNCHECKED_CAST")
        return value as V
    }
}
