/*
 * Enumerates four chip positions, with UNKNOWN as its own value.
 */
package com.ixrerex.defaultui.view.nfcanimation

enum class NfcChipLocation {
    TOP, CENTER, BOTTOM, UNKNOWN
}
