package com.belbetor.authentication.welcome

import android.content.Context
import android.view.View
import com.obvator.poloniex.R
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance from injection. It holds the welcome sheet prepared for the signed-up
 * user until it is shown; show without a prepared sheet does nothing.
 */
@Singleton
class WelcomeGuide @Inject constructor() {

    private var sheet: SignupWelcomeBottomSheet? = null

    /**
     * Builds the welcome sheet (no first-deposit task) whose deposit button runs [onDeposit].
     */
    fun prepare(context: Context, onDeposit: (View) -> Unit) {
        sheet = SignupWelcomeBottomSheet(context).apply {
            showOkButton(context.getString(R.string.deposit_now), onDeposit)
        }
    }

    /**
     * Shows the prepared sheet once; a later call needs a new prepare.
     */
    fun show(context: Context) {
        sheet?.show()
        sheet = null
    }
}
