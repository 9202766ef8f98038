/*
 * Handles a bind confirmation response. If KYC is consistent and a uid is present, it opens the
 * 2FA guide fragment with values read from the current view model state. Otherwise it starts an
 * external app through a deep link and closes the activity, or shows an error toast if the launch
 * fails.
 */
package com.obvator.poloniex.main.htxauth

import android.content.Intent
import android.net.Uri
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.HtxBindConfirmBean
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import timber.log.Timber

class HtxBindConfirmHandler(private val fragment: HTXBindNewLoginFragment) {
    suspend operator fun invoke(response: HtxBindConfirmBean) {
        val uid = response.htxUid
        // kycConsistent is nullable, so null counts as inconsistent.
        if (response.kycConsistent == true && uid != null) {
            // openFragment is nullable, so nothing opens if no opener has been set.
            CommonController.openFragment?.invoke(
                HTXSkip2FaEnableGuideFragment.create(
                    htxState = fragment.viewModel.state.value.htxState,
                    htxToken = fragment.viewModel.state.value.htxToken,
                    redirectUri = fragment.viewModel.state.value.redirectUri,
                    poloAccount = fragment.viewModel.state.value.htxAccount,
                    htxUid = uid
                )
            )
        } else {
            // KYC不一致或缺少HTX UID，唤起HTX
            val state = fragment.viewModel.state.value.htxState
            // The state goes inside an inner link, and that link becomes the url parameter of an
            // outer link.
            val targetUrl =
                "ihuobiglobal://m.hbg.com/loginAuth/poloResult\u003fstate=$state".let { "holigeit://open/v1\u003furl=$it" }
            try {
                Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    fragment.startActivity(this)
                    // finish runs only after startActivity returns, so a failed launch leaves the
                    // activity open and reaches the toast.
                    fragment.activity?.finish()
                }
            } catch (e: Exception) {
                Timber.d("Failed to open HTX app: ${e.message}")
                val context = fragment.requireContext()
                val message = fragment.requireContext().getString(R.string.generic_error_message)
                PoloToast.show(context, message, iconId = R.drawable.design_ic_circled_error)
            }
        }
    }
}
