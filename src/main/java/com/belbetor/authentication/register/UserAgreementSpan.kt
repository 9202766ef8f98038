/*
 * A clickable agreement link in the sign-up text: a tap hands the agreement URL to the fragment's
 * auth action provider and then reports the click for tracking.
 */
package com.belbetor.authentication.register

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.lang.ref.WeakReference

class UserAgreementSpan(
    private val fragment: SignUpFragment, private val agreementUrl: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The activity is passed in a WeakReference, so the provider does not hold it strongly.
        fragment.authenticationActionProvider.deliverAuthResult(
            WeakReference(fragment.activity),
            agreementUrl
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base drawing keeps the link colour, and the next line removes only the underline.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
