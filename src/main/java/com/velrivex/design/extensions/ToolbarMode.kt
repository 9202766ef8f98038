package com.velrivex.design.extensions

/**
 * Toolbar mode options.
 *
 * @property CLOSE [Close]
 * @property BACK [Back]
 * @property NO_ICON [No Icon]
 */
enum class ToolbarMode {
    /**
     * NO_ICON is the third mode, in which neither the close nor the back icon applies.
     */
    CLOSE,
    BACK,
    NO_ICON
}
