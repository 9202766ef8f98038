/*
 * Starts SecurityVerifyActivity for a chosen security item, picking the bind type and request code
 * from the action id fixed at construction.
 */
package com.belbetor.securitycenter

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.belbetor.securityverify.SecurityVerifyActivity

class SecurityVerifyLauncher(
    private val activity: SecurityCenterActivity,
    private val actionId: Int
) : (SecurityItems) -> Unit {

    override fun invoke(item: SecurityItems) {
        // Id 0 binds a phone with request code 1001; every other id binds an email with 1002, so
        // the returned results can be told apart by code.
        when (actionId) {
            0 -> {
                activity.startActivityForResult(
                    SecurityVerifyActivity.newIntent(
                        activity,
                        item,
                        BizType.BIND_PHONE
                    ),
                    1001
                )
            }
            else -> {
                activity.startActivityForResult(
                    SecurityVerifyActivity.newIntent(
                        activity,
                        item,
                        BizType.BIND_EMAIL
                    ),
                    1002
                )
            }
        }
    }
}
