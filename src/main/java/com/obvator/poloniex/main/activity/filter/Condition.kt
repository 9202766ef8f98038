/*
 * Sealed root of the filter conditions; subclasses must share its package.
 */
package com.obvator.poloniex.main.activity.filter

sealed class Condition {
}
