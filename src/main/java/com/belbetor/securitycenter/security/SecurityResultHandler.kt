/*
 * Receives asynchronous results for the security fragment and applies them according to an integer
 * code fixed at construction. The value's expected type depends on that code: a String for errors
 * and nicknames, an OtcUserInfo for user info, and a SecurityItems for the two verification
 * launches.
 */
package com.belbetor.securitycenter.security

import android.view.View
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.OtcUserInfo
import com.velrivex.poloniex.domain.model.SecurityItems
import com.belbetor.securitycenter.R
import com.belbetor.securityverify.SecurityVerifyActivity

class SecurityResultHandler(
    private val fragment: SecurityFragment,
    private val actionType: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (actionType) {
            // Error message
            0 -> {
                // A null message is ignored, so no toast appears.
                val value = value as String?
                if (value != null) {
                    PoloToast.show(
                        fragment.requireContext(),
                        value,
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                }
            }

            // OTC user info
            1 -> {
                val userInfo = value as OtcUserInfo
                // An empty nickname shows the set-nickname prompt instead of the name.
                if (userInfo.nickName.isNotEmpty()) {
                    this.fragment.binding.tvUserNickName.visibility = View.VISIBLE
                    this.fragment.binding.tvSetNickName.visibility = View.GONE
                    this.fragment.binding.tvUserNickName.text = userInfo.nickName
                } else {
                    this.fragment.binding.tvUserNickName.visibility = View.GONE
                    this.fragment.binding.tvSetNickName.visibility = View.VISIBLE
                }
            }

            2 -> {
                // Starts verification for binding email through the fragment's launcher; the value
                // must be a non-null SecurityItems.
                fragment.verifyLauncher.launch(
                    SecurityVerifyActivity.newIntent(
                        fragment.requireContext(),
                        value as SecurityItems,
                        BizType.BIND_EMAIL
                    )
                )
            }

            3 -> {
                fragment.verifyLauncher.launch(
                    SecurityVerifyActivity.newIntent(
                        fragment.requireContext(),
                        value as SecurityItems,
                        BizType.BIND_PHONE
                    )
                )
            }

            // Nickname entered in the dialog
            else -> {
                // Every code other than 0 to 3, including the 4 used by the nickname dialog, lands
                // here. It expects a non-null String, which is handed to the view model.
                val value = value as String
                fragment.viewModel.setNickName(value)
            }
        }

    }
}
