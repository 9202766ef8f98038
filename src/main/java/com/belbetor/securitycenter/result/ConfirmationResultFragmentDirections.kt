/*
 * Exposes the navigation action R.id.action_logout as NavDirections that carry no arguments. The
 * class itself cannot be instantiated.
 */
package com.belbetor.securitycenter.result

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.belbetor.securitycenter.R

class ConfirmationResultFragmentDirections private constructor() {
    companion object {
        fun actionLogout(): NavDirections = ActionOnlyNavDirections(R.id.action_logout)
    }
}
