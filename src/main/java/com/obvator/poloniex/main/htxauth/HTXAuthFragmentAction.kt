/*
 * Runs one of two navigation actions against a stored fragment, chosen by kind. For kind 0, it
 * builds a frontend URL from the fragment's server manager and a fixed announcement path, then
 * starts navigation by subscribing to the result of navigateToUri. For any other kind, it launches
 * the country selection screen through the fragment's startActivityLauncher. The fragment must be
 * the type that matches the kind, or the cast throws ClassCastException.
 */
package com.obvator.poloniex.main.htxauth

import android.net.Uri
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.commonui.country.CountrySelectionActivity

class HTXAuthFragmentAction(
    private val fragment: BaseLazyLoadFragment<*, *>,
    private val kind: Int,
) : Function0<Unit> {

    // 0 opens the HTX guide announcement; any other kind opens the country picker.
    override fun invoke() {
        when (kind) {
            0 -> {
                (fragment as HTXAuthBindFragment).let { target ->
                    val url = SdkHelpers.frontendUrl(target.serverManager, HTX_GUIDE_ANNOUNCEMENT_PATH)
                    Uri.parse(url).navigateToUri(target.navigationManager).subscribe()
                }
            }
            else -> {
                (fragment as HTXBindNewLoginFragment).let { target ->
                    target.startActivityLauncher.launch(
                        CountrySelectionActivity.newIntent(target.requireContext())
                    )
                }
            }
        }
    }

    private companion object {
        const val HTX_GUIDE_ANNOUNCEMENT_PATH = "/announcement/55035904001761"
    }
}
