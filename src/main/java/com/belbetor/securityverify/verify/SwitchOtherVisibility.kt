/*
 * Shows the switch-other view when true; isVisible false sets it GONE.
 */
package com.belbetor.securityverify.verify

import androidx.core.view.isVisible

internal fun SecurityVerifyFragment.setSwitchOtherVisibility(isVisibility: Boolean) {
    binding.switchOther.isVisible = isVisibility
}
