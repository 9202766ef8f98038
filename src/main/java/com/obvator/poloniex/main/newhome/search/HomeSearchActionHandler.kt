package com.obvator.poloniex.main.newhome.search

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.asTransaction
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.obvator.poloniex.changehandler.HorizontalReverseChangeHandler
import com.obvator.poloniex.extensions.getCurrentLanguage
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.newhome.HomeAnalysisHelp
import com.obvator.poloniex.main.withdrawal.scancode.ScanCodeActivity
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.FragmentType
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * Each instance runs one click action chosen by action. Every branch returns Unit except 1, which
 * returns the controller's viewModelFactory.
 */
class HomeSearchActionHandler(
    val controller: HomeSearchController,
    val action: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                DataAnalysis.trackEvent(
                    "appClick_home",
                    HomeAnalysisHelp.buildTopbarParams(
                        "message",
                        null
                    )
                )
                DataAnalysis.trackEvent(
                    "messageCenter_scan_click",
                    mutableMapOf<String, String?>().apply {
                        put("isLogin", controller.loggedIn.toString())
                        put("locale", controller.sharedPreferences.getCurrentLanguage())
                        // Customer fields are added only when a customer is present. A missing KYC
                        // level or sign-up country is sent as an empty string.
                        controller.customerManager.customer?.also {
                            put("polo_id", it.uuid)
                            put("kyc_level", it.kycInfo?.kycLevel ?: "")
                            put("kyc_country", it.accountInfo?.signCountry ?: "")
                        }
                    })
                // Navigation goes through the grandparent controller's router
                controller.parentController?.parentController?.router?.let { router ->
                    router.pushController(
                        CommonController(FragmentType.MESSAGE_CENTER).asTransaction(
                            HorizontalChangeHandler(),
                            HorizontalChangeHandler()
                        )
                    )
                }
                Unit
            }
            1 -> controller.viewModelFactory
            2 -> {
                DataAnalysis.trackEvent(
                    "userCenter_setting_click",
                    mutableMapOf<String, String?>().apply {
                        // Unlike action 0, every field here, isLogin included, depends on a
                        // customer, so with none the event is sent with an empty map.
                        controller.customerManager.customer?.also {
                            put("isLogin", "true")
                            put("polo_id", it.uuid)
                            put("kyc_level", it.kycInfo?.kycLevel ?: "")
                            put("kyc_country", it.accountInfo?.signCountry ?: "")
                            put("locale", controller.sharedPreferences.getCurrentLanguage())
                        }
                    })
                // If either parent or the router is missing, nothing is pushed, but the click
                // below is still tracked.
                controller.parentController?.parentController?.router?.let { router ->
                    router.pushController(CommonController(FragmentType.ME_FRAGMENT, null).asTransaction(HorizontalReverseChangeHandler(),
                        HorizontalReverseChangeHandler()))
                }
                DataAnalysis.trackEvent(
                    "appClick_home",
                    HomeAnalysisHelp.buildTopbarParams(
                        "me",
                        null
                    )
                )
                Unit
            }
            3 -> {
                controller.parentController?.parentController?.router?.let { router ->
                    router.pushController(
                        CommonController(FragmentType.SEARCH).asTransaction(
                            HorizontalChangeHandler(),
                            HorizontalChangeHandler()
                        )
                    )
                }
                Unit
            }
            4 -> {
                // With no activity attached, neither the permission request (code 111) nor the
                // scanner (code 100) starts, but the scan click is still tracked.
                controller.activity?.let {
                    if (ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        controller.requestPermissions(arrayOf(Manifest.permission.CAMERA), 111)
                    } else {
                        controller.startActivityForResult(ScanCodeActivity.newInstance(controller.context), 100)
                    }
                }
                DataAnalysis.trackEvent(
                    "appClick_home",
                    HomeAnalysisHelp.buildTopbarParams(
                        "scan",
                        null
                    )
                )
                Unit
            }
            5 -> {
                if (controller.loggedIn) {
                    // Event 3 takes the membership status, and a failed fetch is passed on as 0,
                    // so it opens the general membership page.
                    val model = controller.viewModel
                    val onResult = HomeSearchValueHandler(controller, 3)
                    model.repository.getStakingProducts()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ info -> onResult(info.state) }, { onResult(0) })
                        .addTo(model.disposables)
                } else {
                    val url = "${controller.serverManager.getServer().getFrontendUrl()}/app/membership-card"
                    navigateToUri(Uri.parse(url), controller.navigationManager).subscribe()
                }
                DataAnalysis.trackEvent("appClick_home", mutableMapOf("button_name" to "0fee"))
                Unit
            }
            else -> {
                // Any action number outside 0 to 5 opens the reward center.
                val url = "${controller.serverManager.getServer().getFrontendUrl()}/reward-center"
                navigateToUri(Uri.parse(url), controller.navigationManager).subscribe()
                Unit
            }
        }
    }

}
