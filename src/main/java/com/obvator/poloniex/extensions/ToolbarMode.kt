/*
 * Lists the three navigation-icon choices that buildToolbar applies to a toolbar.
 */
package com.obvator.poloniex.extensions

enum class ToolbarMode {
    CLOSE,
    BACK,
    NO_ICON
}
