package com.obvator.poloniex.main

import android.view.View
import com.obvator.poloniex.main.security.pin.SetPinController
import kotlin.properties.ReadOnlyProperty

/**
 * Delegate that resolves viewId in the controller's current view. The cast to VB is unchecked, so
 * a wrong type only shows where the property is read.
 */
fun <C : SetPinController, VB : View> SetPinController.viewBinding(
    viewId: Int
): ReadOnlyProperty<C, VB> {
    // Before Conductor hands the view to the controller (onBindView) it stands in LiveBindings.
    val finder: SetPinController.(Int) -> View? = { (view ?: LiveBindings.viewsByController[this])?.findViewById<View>(it) }
    @Suppress("UNCHECKED_CAST")
    val lazy = ReadOnlyProperty<C, VB> { controller, _ -> controller.finder(viewId) as VB }
    return lazy
}

/**
 * Delegate that resolves id in the view registered for this controller in LiveBindings; reading
 * it while no view is registered throws.
 */
@Suppress("UNCHECKED_CAST")
fun <V : View> DeprecatedBaseController.bindView(id: Int): ReadOnlyProperty<DeprecatedBaseController, V> =
    Lazy<DeprecatedBaseController, View>(ViewBindingLookup(ScreenSessionPairFactory(0), id)) as ReadOnlyProperty<DeprecatedBaseController, V>
