/*
 * Bridges the futures library's FuturesProvider callbacks to the app. It shows sign-in, terms,
 * identity and frozen-account screens on the current top activity, records analytics events, and
 * forwards currency and unit settings. openFuturesPage, openFuturesOrders and onFuturesTradeClick
 * all go through checkLogin, which runs the caller's action only for a fully signed-in customer
 * allowed to see futures. These decisions read mutable state set from outside (customer,
 * termsText, frozenReason, shareUrl), so that state must be assigned before the related calls for
 * the checks and dialogs to act.
 */
package com.obvator.poloniex.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.velrivex.poloniex.domain.analytics.AnalyticsTracker
import com.velrivex.poloniex.domain.analytics.Event
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.cylabex.data.rate.RateDataManager
import com.cylabex.kumex.KuMexDataManager
import com.cylabex.kumex.market.KuMexMarketActivity
import com.cylabex.router.action.NavigationAction
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.ActivityBitmapHelper
import com.obvator.poloniex.util.ThemeUtils
import com.obvator.poloniex.main.activity.ActivityControllerActivity
import com.obvator.poloniex.main.futures.frozen.FuturesFrozenAccountDialog
import com.obvator.poloniex.main.futures.terms.FuturesTermsBottomSheet
import com.obvator.poloniex.main.futures.verifyidentity.FuturesVerifyIdentityDialog
import com.obvator.poloniex.main.signin.SignInBottomSheet
import com.elremex.futures.FuturesAccountManager
import com.elremex.futures.FuturesProvider
import io.reactivex.functions.Consumer
import java.util.Locale

class FuturesDataProvider(
    private val sessionManager: SessionManager,
    val sharedPreferences: SharedPreferences,
    val analyticsManager: AnalyticsTracker,
    private val navigationManager: NavigationManager,
) : FuturesProvider {

    /**
     * A null customer makes isFuturesEligible return false and makes checkLogin do nothing for a
     * signed-in session.
     */
    var customer: Customer? = null
    var termsText: String? = null
    /**
     * A null reason suppresses the frozen-account dialog entirely.
     */
    var frozenReason: String? = null
        set(value) {
            field = value
        }
    private var shareUrl: String? = null


    override fun showFrozenAccountDialog() {
        // The support tap is tracked with the current contract's show text, lowercased in the
        // default locale. With no current contract, the label is the string "null".
        frozenReason?.let {
            ActivityUtils.getTopActivity()?.let { topActivity ->
                FuturesFrozenAccountDialog(topActivity, it) {
                    analyticsManager.track(
                        Event.UiEvent.FuturesContactSupport(
                            KuMexDataManager.getCurrentContract()?.getShowText(topActivity).toString()
                                .lowercase(Locale.getDefault())
                        )
                    )
                }.show()
            }
        }
    }

    /**
     * The terms sheet appears only after checkLogin runs the wrapped action. Accepting the terms
     * tracks the event and subscribes callBack to the futures manager, so this method never calls
     * callBack itself.
     */
    override fun openFuturesPage(callBack: Consumer<Boolean>) {
        checkLogin(
            null, NavigationAction.CallbackWrapper.wrap() {
                ActivityUtils.getTopActivity()?.let {
                    FuturesTermsBottomSheet(it, termsText) {
                        // Unlike the other tracked futures events, the contract label here is not
                        // lowercased.
                        analyticsManager.track(
                            Event.UiEvent.FuturesAcceptTerms(
                                KuMexDataManager.getCurrentContract()?.getShowText(it).toString()
                            )
                        )
                        FuturesAccountManager.FuturesManager.subscribe(callBack)
                    }.show()
                }
            })
    }

    override fun isFuturesEligible(): Boolean {
        return customer?.futuresStatusCode == Customer.FuturesStatus.Eligible
    }

    override fun checkLogin(map: Map<String, Any>?, navigationAction: NavigationAction?) {
        // When the user is not fully signed in, only the sign-in sheet is shown and the navigation
        // action is not passed on.
        if (!sessionManager.session.isFullySignedIn) {
            ActivityUtils.getTopActivity()?.let {
                val bottomSheet = SignInBottomSheet(it, null, null)
                bottomSheet.show()
            }
        } else {
            // Checks run in order: shouldShowFutures runs the action first. Otherwise tier or
            // country limits open identity verification, and any other status falls through to the
            // frozen-account dialog.
            customer?.let {
                if (it.shouldShowFutures) {
                    navigationAction?.postExecute()
                } else if (it.futuresStatusCode == Customer.FuturesStatus.TierLimitation
                    || it.futuresStatusCode == Customer.FuturesStatus.CountryBlock
                ) {
                    ActivityUtils.getTopActivity()?.let { activity ->
                        FuturesVerifyIdentityDialog(activity, it.onboardingStatus!!, {
                            analyticsManager.track(
                                Event.UiEvent.FuturesVerifyIdentitySubmit(
                                    KuMexDataManager.getCurrentContract()?.getShowText(activity)
                                        .toString().lowercase(Locale.getDefault())
                                )
                            )
                        }, {
                            analyticsManager.track(
                                Event.UiEvent.FuturesVerifyIdentityCancel(
                                    KuMexDataManager.getCurrentContract()?.getShowText(activity)
                                        .toString().lowercase(Locale.getDefault())
                                )
                            )
                        }).show()
                    }
                } else {
                    showFrozenAccountDialog()
                }
            }
        }
    }

    /**
     * The same currency is set on both the futures account and the rate data manager.
     */
    override fun setCurrency2(currency: String) {
        FuturesAccountManager.FuturesManager.getAccount().setCurrency(currency)
        RateDataManager.setCurrency(currency)
    }

    override fun updateUnits(units: ArrayList<Array<String>>) {
        RateDataManager.setUnits(units)
    }

    override fun openFuturesOrders() {
        checkLogin(
            null, NavigationAction.CallbackWrapper.wrap() {
                ActivityUtils.getTopActivity()?.let {
                    val ordersControllerIntent = Intent(it, ActivityControllerActivity::class.java)
                    it.startActivity(ordersControllerIntent)
                }
            }
        )
    }

    override fun getShareUrl(): String? {
        return shareUrl
    }

    fun setShareUrl(shareUrl: String?) {
        this.shareUrl = shareUrl
    }

    override fun onContractClick() {
        val topActivity = ActivityUtils.getTopActivity()
        // Puts a style resource id under "theme", chosen from the dark-theme setting read from
        // sharedPreferences.
        val intent = Intent(topActivity, KuMexMarketActivity::class.java)
        intent.putExtra(
            "theme",
            if (ThemeUtils.isDarkTheme(sharedPreferences)) R.style.DarkTheme else R.style.LightTheme
        )
        topActivity.startActivity(intent)
        ActivityBitmapHelper.applyOpenAnimation(topActivity)
    }

    override fun onFuturesTradeClick(navigationAction: NavigationAction?) {
        checkLogin(null, navigationAction)
    }

    override fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        mimeType: String,
        displayName: String
    ): Uri? {
        // Any exception thrown while saving is caught and turned into a null result.
        return runCatching { ImageSaver.saveBitmap(context, bitmap, format, mimeType, displayName) }.getOrNull()
    }

    override fun toFuturesTrade() {
        // Finishes the current top activity with the close animation, then asks the navigation
        // manager for the Futures bottom tab.
        ActivityUtils.getTopActivity().apply {
            finish()
            ActivityBitmapHelper.applyCloseAnimation(this)
        }
        navigationManager.navigateTo(BottomNavigationScreen.Futures)
    }
}
