/*
 * Routes MainActivity events to navigation, sign-in, dialogs and toasts, with the branch fixed by
 * the kind given at construction. Every branch returns Unit except kind 6, which returns a
 * Flowable, so callers using kind 6 must treat the result as a stream. All navigation goes through
 * the activity's own router, so the branches that push controllers or set a new root change the
 * activity's shared back stack.
 */
package com.obvator.poloniex.main

import android.content.Intent
import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.FirstDepositTask
import com.velrivex.poloniex.domain.model.IpPopupConfig
import com.obvator.poloniex.R
import com.obvator.poloniex.main.captcha.CaptchaController
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.interruptions.Interruption
import com.obvator.poloniex.main.ippopup.IpRestrictionPopupDialog
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.authentication.welcome.SignupWelcomeBottomSheet
import com.belbetor.common.FragmentType
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import timber.log.Timber

/**
 * Event callbacks of [MainActivity]; [kind] selects which event is handled.
 */
class MainActivityEventHandler(val activity: MainActivity, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // Each branch casts value to the type it expects, so a value of any other type fails with
        // a ClassCastException.
        when (kind) {
            0 -> {
                activity.showSignupWelcomeDialog()
                return Unit
            }
            1 -> {
                // Pops to the root before launching sign-in, so every controller above the root
                // leaves the back stack.
                activity.router.popToRoot()
                Timber.i("start login page")
                val intent = AuthenticationActivity.newIntent(activity, true)
                // Assigning flags replaces any flags newIntent set; SINGLE_TOP reuses a sign-in
                // activity already on top instead of stacking another.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                activity.startActivity(intent)
                return Unit
            }
            2 -> {
                value as View
                val router = activity.router
                val transaction = RouterTransaction.with(
                    CommonController(FragmentType.DEPOSIT_COIN_LIST, null)
                )
                // Passing false keeps the previous controller's view attached under the deposit
                // list after the push.
                transaction.pushChangeHandler(HorizontalChangeHandler(false))
                transaction.popChangeHandler(HorizontalChangeHandler())
                router.pushController(transaction)
                return Unit
            }
            3 -> {
                val error = value as Throwable
                Timber.e(error)
                val message = error.message
                // A null or empty message shows no toast, but the error is still logged above.
                if (!message.isNullOrEmpty()) {
                    PoloToast.show(
                        activity,
                        message,
                        PoloToast.Duration.SHORT,
                        R.drawable.design_svg_polotoast_negative
                    )
                }
                return Unit
            }
            4 -> {
                val config = value as IpPopupConfig
                val content = config.content
                // The popup needs both the config's flag and non-empty content, runs once per cold
                // start through the static flag, and is skipped while the activity is finishing.
                if (config.showPopup && !content.isNullOrEmpty()) {
                    if (!IpRestrictionPopupDialog.hasShownThisColdStart && !activity.isFinishing) {
                        // The flag is set before show, so later configs in the same run are
                        // ignored even after this dialog is dismissed.
                        IpRestrictionPopupDialog.hasShownThisColdStart = true
                        IpRestrictionPopupDialog(activity, content).show()
                    }
                }
                return Unit
            }
            5 -> {
                val interruption = value as Interruption
                if (interruption is Interruption.MaintenanceMode) {
                    val transaction = RouterTransaction.with(
                        CommonController(FragmentType.MAINTENANCE_MODE_FRAGMENT, null)
                    )
                    // setRoot replaces the whole back stack, so back cannot return to the
                    // interrupted screen; other interruption types cause no navigation.
                    activity.router.setRoot(transaction)
                } else if (interruption is Interruption.Captcha) {
                    val transaction = RouterTransaction.with(CaptchaController())
                    activity.router.setRoot(transaction)
                }
                return Unit
            }
            6 -> {
                val enabled = value as Boolean
                // When disabled, an empty Flowable completes at once; when enabled, account info
                // is emitted, and only the latest item is kept if downstream falls behind.
                return if (enabled) {
                    activity.newTradeSystemRepository.getAccountInfo()
                        .toFlowable(BackpressureStrategy.LATEST)
                } else {
                    Flowable.empty<Any>()
                }
            }
            else -> {
                // A null task falls back to the same welcome dialog as kind 0; a task shows the
                // bottom sheet, whose button passes the sheet and view to openDepositFromSheet.
                val task = value as FirstDepositTask?
                if (task != null) {
                    val sheet = SignupWelcomeBottomSheet(activity, task)
                    val label = activity.getString(R.string.deposit_now)
                    sheet.showOkButton(label) { view -> activity.openDepositFromSheet(sheet, view) }
                    sheet.show()
                } else {
                    activity.showSignupWelcomeDialog()
                }
                return Unit
            }
        }
    }
}
