/*
 * Maps three named expansion speeds to integer values 6, 4 and 2.
 */
package com.velrivex.design.extensions

enum class ViewExpansionSpeed(val speed: Int) {
    SLOW(6),
    NORMAL(4),
    FAST(2)
}
