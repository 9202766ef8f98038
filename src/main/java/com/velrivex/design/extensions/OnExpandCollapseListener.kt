/*
 * A callback interface with one method, onToggle, which takes no arguments.
 */
package com.velrivex.design.extensions

interface OnExpandCollapseListener {
    fun onToggle()
}
