/*
 * Reacts to values emitted to a BaseActivity, with the integer kind choosing what to do. Kind 0
 * shows a notification dialog, or refreshes the one already showing. Kind 1 takes a URL and either
 * finishes a non-main activity or resets the main router and pushes a web view. Kind 2 opens a
 * notification's appUrl, kind 3 reacts to an upgrade-check Result, and any other kind routes a
 * RouterScreen. Kind 0 reads and writes activity.messageDialog and hands each new dialog a kind-2
 * handler for the same activity.
 */
package com.obvator.poloniex.main

import android.content.Intent
import android.net.Uri
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.velrivex.poloniex.domain.model.AppUpgradeVersion
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Notification
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.SecurityItems
import com.github.zafarkhaja.semver.Version
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.deposit.dialog.CommonTipsDialog
import com.obvator.poloniex.main.message.MessageDialog
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.main.update.AppUpdateDialog
import com.obvator.poloniex.main.update.UpdateAnalysisHelp
import com.obvator.poloniex.navigateToUri
import com.belbetor.authentication.AuthenticationActivity
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.securitycenter.SecurityCenterActivity
import com.belbetor.securityverify.SecurityVerifyActivity
import timber.log.Timber

/**
 * Handles values emitted to a [BaseActivity]; [kind] selects the action.
 */
class BaseActivityHandler(val activity: BaseActivity, val kind: Int) : (Any) -> Unit {
    /**
     * Each branch casts the value with `as`, so a value whose type does not fit the kind throws
     * ClassCastException.
     */
    override fun invoke(it: Any) {
        when (kind) {
            0 -> {
                val notification = it as Notification
                val messageDialog = activity.messageDialog
                // A dialog that is already showing only gets the new notification swapped in, so a
                // burst of notifications updates one dialog instead of stacking several.
                if (messageDialog != null && messageDialog.isShowing) {
                    activity.messageDialog?.updateNotification(notification)
                } else {
                    val dialog = MessageDialog(
                        activity,
                        notification,
                        BaseActivityHandler(activity, 2)
                    )
                    // The dialog is stored before it is shown so that the next notification finds
                    // it through the isShowing check above.
                    activity.messageDialog = dialog
                    if (!dialog.isShowing) {
                        dialog.show()
                        // The dialog closes itself after 3000 ms through its own handler. Reusing
                        // a showing dialog sets no new timer, so the timer set when it first
                        // appeared still closes it.
                        dialog.handler.postDelayed({ dialog.dismiss() }, 3000)
                    }
                }
            }
            1 -> {
                val url = it as String
                // Outside MainActivity the URL is ignored and the activity just finishes, which
                // reveals whatever activity lies below it.
                if (activity !is MainActivity) {
                    activity.finish()
                } else {
                    try {
                        // A failing popToRoot is only logged, so the web view push below still
                        // runs.
                        activity.router.popToRoot()
                    } catch (error: Exception) {
                        Timber.e(error)
                    }
                    // An empty string only resets to the root. For example, "" leaves the root
                    // controller showing, while a non-empty URL pushes a web view on top of it.
                    if (url.isNotEmpty()) {
                        val router = activity.router
                        val transaction = RouterTransaction.with(CommonController.getWebView(Uri.parse(url)))
                        // The same horizontal change handler is used for push and pop, so the web
                        // view slides in and out the same way.
                        transaction.pushChangeHandler(HorizontalChangeHandler())
                        transaction.popChangeHandler(HorizontalChangeHandler())
                        router.pushController(transaction)
                    }
                }
            }
            2 -> {
                val notification = it as Notification
                // Nothing happens when appUrl is null. The navigation stream is subscribed only to
                // start it, and its result is not used.
                notification.appUrl?.let {
                    val manager = activity.navigationManager
                    Uri.parse(it).navigateToUri(manager).subscribe()
                }
            }
            3 -> {
                val result = it as Result<*>
                when (result) {
                    is Result.Success -> {
                        val upgradeVersion = result.value as AppUpgradeVersion
                        val version = Version.valueOf(upgradeVersion.appVersion)
                        // Example: appVersion "2.46.0" is greater than "2.45.0" and shows the
                        // dialog, while "2.45.0" or anything lower shows nothing. A string that is
                        // not a semantic version makes Version.valueOf throw.
                        if (version > Version.valueOf("2.45.0")) {
                            // These fields are set on the model before the dialog is built from
                            // it, and the analytics event carries the same "homePage" page.
                            upgradeVersion.called = true
                            upgradeVersion.page = "homePage"
                            val dialog = AppUpdateDialog(activity, upgradeVersion)
                            dialog.show()
                            DataAnalysis.trackEvent("guidePopup_show", UpdateAnalysisHelp.buildPageUpgradeParams(4, "homePage"))
                        }
                    }
                    is Result.Failure -> {
                        // A failed check is only logged at debug level and shows no dialog.
                        Timber.d(result.detail)
                    }
                }
            }
            else -> {
                // The pair holds the target screen and whether the session is fully signed in.
                val (screen, isFullySignedIn) = it as Pair<RouterScreen, Boolean>
                Timber.d("navigate to screen: $screen")
                // Branch order matters. OpenIntent and Update are handled even for screens that
                // require login. The login check comes before SecurityVerify and the generic
                // route, so a user who is not fully signed in gets the login flow for those
                // instead.
                when {
                    screen is RouterScreen.OpenIntent -> {
                        // Any activity name other than the three listed gives null, and nothing is
                        // started.
                        val intent: Intent? = when (screen.activity) {
                            "login" -> AuthenticationActivity.newIntent(activity, true)
                            "signup" -> AuthenticationActivity.newIntent(activity, false)
                            "security" -> SecurityCenterActivity.newIntent(activity)
                            else -> null
                        }
                        if (intent != null) {
                            activity.startActivity(intent)
                        }
                    }
                    screen is RouterScreen.Update -> {
                        val title = activity.getString(R.string.version_update_reminder)
                        val message = activity.getString(R.string.version_need_update_explain)
                        val submitText = activity.getString(R.string.update_to_latest)

                        val dialog =
                            CommonTipsDialog(
                                activity,
                                title,
                                message,
                                submitText,
                                false,
                                SubscribeHandler(
                                    activity,
                                    2
                                )
                            )
                        dialog.show()
                    }
                    screen.requireLogin && !isFullySignedIn -> launchLogin(LoginLauncher.Native(activity))
                    screen is RouterScreen.SecurityVerify -> {
                        // Asked by the screen in the common container (the OTC buy screen, placing an
                        // order): the verification's token comes back to it under requestCode.
                        val items = SecurityItems(false, screen.step == "email", false, screen.step == "sms")
                        // If no fragment sits in the common container, the ?. call skips starting
                        // the verification.
                        activity.supportFragmentManager.findFragmentById(R.id.fragment_common_container)?.startActivityForResult(
                            SecurityVerifyActivity.newIntent(activity, items, BizType.PLACE_OTC_ORDER), screen.requestCode)
                    }
                    else -> {
                        // Fragment callbacks registered on CommonController are tried first:
                        // replaceFragment when replaceCurrent is set, addFragment otherwise.
                        // Returning skips the router push below.
                        if (!screen.replaceCurrent &&
                            CommonController.addFragment != null
                        ) {
                            val fragment = CommonController.getFragment(screen)
                            if (fragment != null) {
                                CommonController.addFragment?.invoke(fragment)
                                return
                            }
                        } else if (screen.replaceCurrent &&
                            CommonController.replaceFragment != null
                        ) {
                            val fragment =
                                CommonController.getFragment(screen)
                            if (fragment != null) {
                                CommonController.replaceFragment?.invoke(fragment)
                                return
                            }
                        }

                        // The code falls back to a Conductor push when the matching callback is
                        // unset or getFragment gives null. A null transaction or router pushes
                        // nothing.
                        BaseController.getRouterTransaction(
                            screen,
                            activity.sharedPreferences
                        )?.let { activity.getRouter()?.pushController(it) }
                    }
                }
            }
        }
    }

}
