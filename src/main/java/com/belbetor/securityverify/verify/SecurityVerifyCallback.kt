/*
 * Handles a one-argument callback according to its integer mode. In mode 0, the argument is cast
 * to MFAType and becomes the only selected MFA type in the view model state. In any other mode, it
 * is cast to View and the Note router screen is emitted.
 */
package com.belbetor.securityverify.verify

import android.view.View
import com.velrivex.poloniex.domain.mfa.MFAType
import com.velrivex.poloniex.domain.model.RouterScreen
import kotlinx.coroutines.flow.update

class SecurityVerifyCallback(private val fragment: SecurityVerifyFragment, private val mode: Int):
    (Any) -> Unit{
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> {
                val type = p1 as MFAType
                (fragment.viewModel as SecurityVerifyFragmentViewModel).mutableState.update {
                    it.copy(selectedMfaTypes = listOf(type))
                }
            }
            else -> {
                val buttonView = p1 as View
                fragment.navigationManager.emitRouterScreen(RouterScreen.Note)
            }
        }
    }

}
