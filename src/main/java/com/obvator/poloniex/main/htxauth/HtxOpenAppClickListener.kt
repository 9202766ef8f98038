/*
 * Handles the two buttons of the HTX account-bind screen, picked by the action code. Code 0
 * records an analytics event, wraps the current bind state in a nested deep link and opens it,
 * then closes this activity. Any other code behaves like a back press. Every click, whatever its
 * code, is reported to the Sensors click tracker after the branch runs.
 */
package com.obvator.poloniex.main.htxauth

import android.content.Intent
import android.net.Uri
import android.view.View
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.belbetor.common.analytics.DataAnalysis
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import timber.log.Timber

class HtxOpenAppClickListener(private val fragment: HTXCreateAccountBindFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                DataAnalysis.trackSimpleEvent("htx_link_p_ok")
                // The casts require the fragment's view model to be an
                // HTXCreateAccountBindViewModel whose state holds an HTXCreateAccountBindUiState;
                // a mismatch throws here, before the try below.
                val uiState = (fragment.viewModel as HTXCreateAccountBindViewModel).state.value as HTXCreateAccountBindUiState
                val link = "ihuobiglobal://m.hbg.com/loginAuth/poloResult?state=" + uiState.state
                val schemeUrl = "holigeit://open/v1?url=$link"
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    fragment.startActivity(intent)
                    // The activity finishes only after startActivity returns, so a failed launch
                    // leaves the user on this screen with an error toast.
                    fragment.activity?.finish()
                } catch (e: Exception) {
                    Timber.d("Failed to open HTX app: ${e.message}")
                    PoloToast.show(fragment.requireContext(), "Failed to open HTX", iconId = R.drawable.design_ic_circled_error)
                }
            }
            else -> {
                fragment.activity?.onBackPressed()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
