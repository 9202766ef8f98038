/*
 * Null Booleans fall back to a default or to false, and click handlers take lambdas.
 */
package com.cylabex.utils.extensions

import android.view.View

fun Boolean?.orDefault(default: Boolean): Boolean = this ?: default

fun Boolean?.isTrue(): Boolean = this == true

fun View.onClick(action: () -> Unit) = setOnClickListener { action() }
