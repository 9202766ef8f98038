/*
 * Handles taps on About screen rows, choosing an action from the position index fixed at
 * construction. Indices 0 and 1 open support pages under the current server's frontend URL through
 * the fragment's navigation manager. Index 2 opens a system share sheet, and every other index
 * shows a short toast. After any branch, the tap is reported to the analytics click tracker.
 */
package com.obvator.poloniex.main.me.about

import android.content.Intent
import android.net.Uri
import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.AboutControllerBinding
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.navigateToUri
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class AboutClickListener(private val aboutFragment: AboutFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(index) {
            // The path is appended to the frontend URL of whichever server serverManager returns
            // at tap time, so it follows the active server.
            0 -> Uri.parse(aboutFragment.serverManager.getServer().getFrontendUrl() + "/support/privacy").navigateToUri(aboutFragment.navigationManager).subscribe()
            1 -> Uri.parse(aboutFragment.serverManager.getServer().getFrontendUrl() + "/support/terms").navigateToUri(aboutFragment.navigationManager).subscribe()
            2 -> {
                val shareIntent: Intent = Intent(Intent.ACTION_SEND)
                with(shareIntent) {
                    type = "text/plain"
                    // The subject and chooser title are read through activity, so both are null
                    // when the fragment is not attached.
                    putExtra(Intent.EXTRA_SUBJECT, aboutFragment.activity?.getString(R.string.share_app))
                    putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.exchangeapp")
                    aboutFragment.startActivity(Intent.createChooser(this, aboutFragment.activity?.getString(R.string.share_app)))
                }
            }
            // Index 3 and the else branch show the same toast.
            3 -> PoloToast.showResource(
                (aboutFragment.binding as AboutControllerBinding).root.context,
                R.string.already_latest_version, PoloToast.Duration.SHORT
            )
            else -> PoloToast.showResource(
                    (aboutFragment.binding as AboutControllerBinding).root.context,
                    R.string.already_latest_version, PoloToast.Duration.SHORT
            )
        }
        // This runs after whichever branch was taken, so every tap is tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
