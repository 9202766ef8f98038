/*
 * Dispatches one-argument callbacks of GAIntroFragment by mode: mode 0 stores the loaded auth data
 * and requests the bind security items, modes 1 and 2 pass a link to the common provider, and any
 * other mode launches security verification for the received items.
 */
package com.belbetor.securitycenter.ga.intro

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.GoogleAuth
import com.velrivex.poloniex.domain.model.SecurityItems
import com.belbetor.securityverify.SecurityVerifyActivity
import java.lang.ref.WeakReference

/**
 * One-argument callbacks of [GAIntroFragment], chosen by [mode].
 */
class GaIntroActionHandler(
    val fragment: GAIntroFragment,
    val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(args: Any?) {
        when (mode) {
            0 -> {
                // Kept on the fragment so the result handler can later read its QR code and
                // secret.
                fragment.googleAuth = args as GoogleAuth?
                val viewModel = fragment.viewModel as GAIntroViewModel
                // Mode 3 falls into the else branch, so the items returned here start
                // verification.
                viewModel.getBindGASecurityItems(GaIntroActionHandler(fragment, 3))
            }
            1, 2 -> {
                val link = args as String
                fragment.commonProvider.bindView(WeakReference(fragment.requireActivity()), link)
            }
            else -> {
                val item = args as SecurityItems
                val context = fragment.requireContext()
                fragment.verifyLauncher.launch(SecurityVerifyActivity.newIntent(context, item, BizType.BIND_GA))
            }
        }
    }
}
