/*
 * Provides a zero-argument home-screen action whose position picks one step. The steps are
 * reloading CMS data, returning the view-model factory, showing the deposit guide, hiding the
 * announcement banner, leaving the error state, opening the report dialog, launching login toward
 * the membership-card page, or ending a refresh. Position 0 chains into position 7 by passing a
 * new HomeActions to the CMS request, and position 7 falls into the branch that hides loading.
 */
package com.obvator.poloniex.main.home

import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.home.dialog.RechargeWayDialog
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.widget.dialog.SingleSelectDialog
import com.belbetor.common.analytics.DataAnalysis

class HomeActions(val controller: HomeController, val position: Int) :
    () -> Any {
    override fun invoke(): Any {
        // Every branch returns Unit except 1, which returns the factory itself, so callers must
        // cast the result.
        return when (position) {
            0 -> {
                // Reload the CMS resources, then finish refreshing
                controller.viewModel.getCmsResource(HomeActions(controller, 7))
                Unit
            }
            1 -> controller.viewModelFactory
            2 -> {
                val activity = controller.activity
                // A dialog shown on a finishing or destroyed activity can fail for lack of a live
                // window, so the guide opens only while the activity is alive.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // 入金 - 点击指引
                    DataAnalysis.trackEvent(
                        "appClick_home", mapOf(
                            "module_name" to "guide",
                            "button_name" to "deposit_guide"
                        )
                    )
                    RechargeWayDialog(activity, HomeEventHandler2(controller, 0)).show()
                }
                Unit
            }
            3 -> {
                controller.binding.announcementBanner.visibility = View.GONE
                Unit
            }
            4 -> {
                // This undoes the error layout: the list and search return, the empty view hides
                // and the error flag is cleared before loading starts.
                controller.binding.pullToRefresh.visibility = View.VISIBLE
                controller.binding.search.visibility = View.VISIBLE
                controller.binding.emptyView.visibility = View.GONE
                controller.viewModel.cmsErrorEvent.value = false
                controller.showLoading()
                Unit
            }
            5 -> {
                // 违规内容-举报弹框
                SingleSelectDialog(
                    controller.context,
                    controller.context.getString(R.string.select_report_title),
                    listOf(
                        controller.context.getString(R.string.report_reason_1),
                        controller.context.getString(R.string.report_reason_2),
                        controller.context.getString(R.string.report_reason_3),
                        controller.context.getString(R.string.report_reason_4),
                        controller.context.getString(R.string.report_reason_5)
                    ),
                    null,
                    HomeTabCallback(controller, 0)
                ).show()
                // The popup window is dismissed right after the report dialog is shown.
                controller.popupWindow.dismiss()
                Unit
            }
            6 -> {
                val url = com.jallelor.sdk.SdkHelpers.frontendUrl(controller.serverManager, "/app/membership-card")
                launchLogin(LoginLauncher.Native(controller.activity, url, 2))
                Unit
            }
            else -> {
                controller.hideLoading()
                controller.binding.pullToRefresh.c()
                Unit
            }
        }
    }
}
