/*
 * Dispatches home screen callbacks to one action chosen by caseIndex, which is fixed at
 * construction, so each instance works as a single-purpose function over an untyped result. Each
 * branch casts the result to the type it expects, so an instance must only be wired to a source
 * emitting that type, or the cast throws ClassCastException. Most branches find the first adapter
 * row of one HomeAdapter kind, replace its data and rebind that row, and do nothing if the row is
 * absent. Other branches start navigation through controller.navigationManager, show dialogs or a
 * popup, toggle views on the controller's binding, or read and write controller.sharedPreferences,
 * which branches 5, 6, 11 and 22 share.
 */
package com.obvator.poloniex.main.home

import android.net.Uri
import android.view.View
import android.view.WindowManager
import com.velrivex.poloniex.domain.cms.CmsHomeAnnouncement
import com.velrivex.poloniex.domain.cms.CmsItem
import com.velrivex.poloniex.domain.model.AppUpgradeVersion
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.LoginSuccess
import com.velrivex.poloniex.domain.model.news.ArticleContentItem
import com.velrivex.poloniex.domain.model.news.HomeContent
import com.velrivex.poloniex.domain.model.news.NewContentItem
import com.github.zafarkhaja.semver.Version
import com.obvator.poloniex.R
import com.obvator.poloniex.resolveKycIntercept
import com.obvator.poloniex.databinding.HomeControllerBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.home.ad.AdHolder
import com.obvator.poloniex.main.newhome.HomeActivityDialog
import com.obvator.poloniex.main.newhome.HomeAnalysisHelp
import com.obvator.poloniex.main.newhome.HomePageMarketBeans
import com.obvator.poloniex.main.update.AppUpdateDialog
import com.obvator.poloniex.main.update.UpdateAnalysisHelp
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.commonui.dialog.CommonConfirmDialog

/**
 * Any caseIndex outside 0 to 22, including negative values, falls to the else branch, which treats
 * the result as a colour Int.
 */
class HomeEventHandler2(val controller: HomeController, val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (caseIndex) {
            0 -> {
                // A value of 1 selects the buy flow and 2 the deposit flow; any other value is
                // ignored and nothing is tracked.
                val last = result as Int
                if (last == 1) {
                    DataAnalysis.trackEvent(
                        "appClick_home",
                        mapOf(
                            "module_name" to "guide",
                            "button_name" to "deposit_guide_buy"
                        )
                    )
                    // The otc route goes through the KYC intercept rather than direct navigation;
                    // the subscription is not kept, so this navigation is not tied to the
                    // controller's lifecycle.
                    controller.navigationManager.resolveKycIntercept(
                        Uri.parse("otc"),
                        controller.requireContext(),
                        controller.customerManager
                    ).subscribe()
                } else if (last == 2) {
                    DataAnalysis.trackEvent(
                        "appClick_home",
                        mapOf(
                            "module_name" to "guide",
                            "button_name" to "deposit_guide_deposit"
                        )
                    )
                    controller.navigationManager.resolveKycIntercept(
                        Uri.parse("deposit"),
                        controller.requireContext(),
                        controller.customerManager
                    ).subscribe()
                }


            }
            1 -> {
                // A result that is not a String throws ClassCastException here before any routing
                // happens.
                controller.navigationManager.handleInternalUri(Uri.parse(result as String)).subscribe()
            }
            2 -> {
                val success = result as LoginSuccess
                // Navigation runs only when the login carried a non-blank redirect, so a plain
                // login leaves the screen where it is.
                if (!success.redirectUrl.isNullOrBlank()) {
                    controller.navigationManager.handleInternalUri(Uri.parse(success.redirectUrl))
                        .subscribe()
                }
            }
            3 -> {
                val priceInfo = result as List<QuotePriceInfoBean>
                val adapter = controller.adapter
                // Only the first Market row is updated; if the list has no Market row, the price
                // data is dropped.
                val index = adapter.items.indexOfFirst { it is HomeAdapter.Market }
                if (index != -1) {
                    (adapter.items[index] as HomeAdapter.Market).preCoinBeans = priceInfo

                    // notifyItemChanged rebinds just this row instead of the whole list.
                    adapter.notifyItemChanged(index)
                }

            }
            4 -> {
                val beans = result as List<ContractBeans>
                val adapter = controller.adapter
                // This targets the same Market row as branch 3 but replaces its contract list
                // instead of its price list.
                val index2Com = adapter.items.indexOfFirst { it is HomeAdapter.Market }
                if (index2Com != -1) {
                    (adapter.items[index2Com] as HomeAdapter.Market).contractList = beans
                    adapter.notifyItemChanged(index2Com)
                }
            }
            5 -> {
                val beans = result as Set<PreCoinBean>
                val adapter = controller.adapter
                // This reads the same key that branch 22 writes, so the row sees the set saved
                // last; the empty default gives an empty set when the key is missing.
                val cachePre = controller.sharedPreferences.getStringSet(
                    "pre_coin_data",
                    mutableSetOf()
                )
                val finalBeans = cachePre
                val index = adapter.items.indexOfFirst { it is HomeAdapter.Market }
                if (index != -1) {
                    (adapter.items[index] as HomeAdapter.Market).apply {
                        preSymbolInfos = beans
                        cachedSymbolInfos = finalBeans
                    }
                    adapter.notifyItemChanged(index)
                }
            }
            6 -> {
                val item = result as CmsItem
                // The popup shows only when no dialog is already showing and the item key differs
                // from the id stored under last_launch_screen_id; a null activityDialog counts as
                // not showing.
                if (controller.activityDialog?.isShowing != true && item.key != controller.sharedPreferences.getString(
                        "last_launch_screen_id",
                        ""
                    )
                ) {
                    // The new dialog replaces the controller's reference, so a later call to this
                    // branch sees it as showing; both lambdas hand the same item back to the
                    // controller.
                    controller.activityDialog = HomeActivityDialog(
                        controller.requireContext(),
                        item.getShowImg(controller.sharedPreferences.isDarkThemeEnabled()),
                        { controller.onActionClick(item) },
                        { controller.onCloseClick(item) }
                    ).also {
                        it.show()
                    }
                    // Exposure is tracked once per dialog shown; the cast throws if the parent is
                    // not a BottomNavigationController, and a null view model value passes null as
                    // the active screen.
                    DataAnalysis.trackEvent(
                        "appExposure_Popup",
                        HomeAnalysisHelp.buildCmsItemParams(
                            item,
                            (controller.parentController as BottomNavigationController).presenter.viewModel.value?.activeScreen,
                            null
                        )
                    )
                }
            }
            7 -> {
                val beans = result as List<BeannerBeans>
                val adapter = controller.adapter
                // The banner beans go to the first Button row, not to a Banner row.
                val index = adapter.items.indexOfFirst { it is HomeAdapter.Button }
                if (index != -1) {
                    (adapter.items[index] as HomeAdapter.Button).list = beans
                    adapter.notifyItemChanged(index)
                }
            }
            8 -> {
                val item = result as AdHolder.Item
                val adapter = controller.adapter
                val index = adapter.items.indexOfFirst { it is HomeAdapter.Ad }
                if (index != -1) {
                    (adapter.items[index] as HomeAdapter.Ad).configBean = item
                    adapter.notifyItemChanged(index)
                }

            }
            9 -> {
                val beans = result as List<BeannerBeans>
                val adapter = controller.adapter
                // The Earn row takes the same bean type as the Button row in branch 7.
                val index = adapter.items.indexOfFirst { it is HomeAdapter.Earn }
                if (index != -1) {
                    (adapter.items[index] as HomeAdapter.Earn).list = beans
                    adapter.notifyItemChanged(index)
                }
            }
            10 -> {
                // Unlike the other row branches, this one adds or removes its row: non-null
                // content updates an existing Content row or appends one, and null removes it.
                val content = result as HomeContent?
                val adapter = controller.adapter
                val list = adapter.items
                if (content != null) {
                    val index = list.indexOfFirst { it is HomeAdapter.Content }
                    if (index != -1) {
                        (list[index] as HomeAdapter.Content).content = content
                        adapter.notifyItemChanged(index)
                    } else {
                        list.add(HomeAdapter.Content(content))
                        // The new row is last, so its position is list.size - 1 after the add; for
                        // example, 6 rows become 7 and the insert is reported at position 6.
                        adapter.notifyItemInserted(list.size - 1)
                    }

                } else {
                    val index = list.indexOfFirst { it is HomeAdapter.Content }
                    if (index != -1) {
                        // The row is removed from the list before notifyItemRemoved, so the
                        // adapter already sees the shorter list at that position.
                        list.removeAt(index)
                        adapter.notifyItemRemoved(index)
                    }
                }
            }
            11 -> {
                // A null version returns early, so no dialog is shown and nothing is tracked.
                val appUpgradeVersion = result as AppUpgradeVersion? ?: return
                // only offered for versions newer than 2.45.0
                val canShow: Boolean = appUpgradeVersion.popUp == 1 &&
                    Version.valueOf(appUpgradeVersion.appVersion) > Version.valueOf("2.45.0")
                // A forced upgrade always passes; otherwise the per-version flag defaults to true,
                // so a version is offered until the flag is written false below.
                val willShow =
                    appUpgradeVersion.forceUpgrade == 1 || controller.sharedPreferences.getBoolean(
                        "update_show_${appUpgradeVersion.appVersion}",
                        true
                    )
                // These fields are set on the object before it reaches the dialog, whether or not
                // the dialog ends up shown.
                appUpgradeVersion.called = false
                appUpgradeVersion.page = "homePage"
                if (canShow && willShow) {
                    // The context comes from the binding root, so the binding must be inflated
                    // when this branch runs.
                    val context = (controller.binding as HomeControllerBinding).root.context
                    AppUpdateDialog(context, appUpgradeVersion).show()
                    // Only optional upgrades are marked as shown, so a forced upgrade can appear
                    // again on every call.
                    if (appUpgradeVersion.forceUpgrade != 1) {
                        controller.sharedPreferences.edit()
                            .putBoolean("update_show_${appUpgradeVersion.appVersion}", false)
                            .apply()
                    }
                    // buttonName is 2 for a forced upgrade and 1 for an optional one.
                    DataAnalysis.trackEvent(
                        "guidePopup_show",
                        UpdateAnalysisHelp.buildPageUpgradeParams(
                            buttonName = if (appUpgradeVersion.forceUpgrade == 1) 2 else 1,
                            moduleName = "homePage"
                        )
                    )

                }
            }
            12 -> {
                controller.viewModel.setQuoteCurrency(result as String)
            }
            13 -> {
                // A null announcement hides the marquee rather than leaving old text on screen.
                val item = result as CmsHomeAnnouncement?
                if (item != null) {
                    (controller.binding as HomeControllerBinding).marqueeLayout.apply {
                        visibility = View.VISIBLE
                        setData(item)
                    }
                } else {
                    (controller.binding as HomeControllerBinding).marqueeLayout.visibility =
                        View.GONE
                }
            }
            14 -> {
                val account = result as Customer.BasicAccountInfo? ?: return
                // An account with a non-empty email and a non-null, non-zero ga needs no guide, so
                // any open guide dialog is dismissed.
                if (account.email?.isNotEmpty() == true && account.ga != null && account.ga != 0) {
                    controller.confirmDialog?.dismiss()
                } else {
                    // The prompt is skipped while the controller is not visible, so it never
                    // appears over a hidden screen.
                    if (!controller.isVisible) {
                        return
                    }
                    val bizList = mutableListOf<BizType>()
                    if (account.email.isNullOrEmpty()) {
                        bizList.add(BizType.BIND_EMAIL)
                    }
                    // A null ga and a ga of 0 both add BIND_GA; for example, an empty email with
                    // ga 0 gives the route bizGuide/BIND_EMAIL,BIND_GA.
                    if (account.ga != null && account.ga == 0 || account.ga == null) {
                        bizList.add(BizType.BIND_GA)
                    }
                    // The dialog is stored so that a later call with a complete account can
                    // dismiss it.
                    controller.confirmDialog = CommonConfirmDialog(
                        controller.requireContext(),
                        controller.requireContext().getString(R.string.security_guide_title),
                        controller.requireContext().getString(R.string.security_guide_content),
                        controller.requireContext().getString(R.string.security_guide_confirm),
                        { controller.navigationManager.handleInternalUri(Uri.parse("bizGuide/${bizList.joinToString(",") { it.name }}")).subscribe() }).apply { show() }
                }
            }
            15 -> {
                val boolean = result as Boolean

                // Only true switches to the empty state; false leaves the refresh, search and
                // empty views as they are.
                if (boolean) {
                    controller.hideLoading()
                    (controller.binding as HomeControllerBinding).pullToRefresh.finishRefresh()
                    (controller.binding as HomeControllerBinding).pullToRefresh.visibility =
                        View.GONE
                    (controller.binding as HomeControllerBinding).search.visibility =
                        View.GONE
                    (controller.binding as HomeControllerBinding).emptyView.visibility =
                        View.VISIBLE
                }

            }
            16 -> {
                val images = result as List<HomePageBanner>

                val adapter = controller.adapter
                // The images go to the first Banner row, which is distinct from the Button row
                // that branch 7 fills.
                val index = adapter.items.indexOfFirst { it is HomeAdapter.Banner }
                if (index != -1) {
                    (adapter.items[index] as HomeAdapter.Banner).list = images
                    adapter.notifyItemChanged(index)
                }
            }
            17 -> {
                val images = result as List<CmsItem>
                val adapter = controller.adapter
                // The first Notice row receives the CMS item list as its entries.
                val index = adapter.items.indexOfFirst { it is HomeAdapter.Notice }
                if (index != -1) {
                    (adapter.items[index] as HomeAdapter.Notice).list = images
                    adapter.notifyItemChanged(index)
                }

            }
            18 -> {
                val recommendAndMarket = result as HomePageMarketBeans
                val adapter = controller.adapter
                val recommend = recommendAndMarket.recommends
                // The Recommend and Market rows are looked up separately, so either one can be
                // updated when the other is missing.
                var index = adapter.items.indexOfFirst { it is HomeAdapter.Recommend }
                if (index != -1) {

                    adapter.items[index].run {
                        (this as HomeAdapter.Recommend).list = recommend
                    }
                    adapter.notifyItemChanged(index)
                }

                index = adapter.items.indexOfFirst { it is HomeAdapter.Market }
                if (index != -1) {
                    (adapter.items[index] as HomeAdapter.Market).also {
                        // The row's current onlyShowHot value is copied into the new beans before
                        // they replace the old ones, so that setting survives a data refresh.
                        recommendAndMarket.onlyShowHot = it.onlyShowHot
                        it.beans = recommendAndMarket
                    }
                    adapter.notifyItemChanged(index)
                }
            }
            19 -> {
                controller.navigationManager.handleInternalUri(Uri.parse(result as String)).subscribe()
            }
            20 -> {
                // Other result types are ignored; NewContentItem shares its content, while
                // ArticleContentItem shares its abstraction instead.
                when (result) {
                    is NewContentItem -> {
                        controller.shareContent(result.issueTime, result.title, result.content)
                    }
                    is ArticleContentItem -> {
                        controller.shareContent(
                            result.issueTime,
                            result.title,
                            result.abstraction
                        )
                    }
                }

            }
            21 -> {
                val anchor = result as View
                // 设置背景透明度
                if (!controller.popupWindow.isShowing) {
                    controller.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    // The attributes are assigned back after alpha changes, because the window
                    // applies attribute changes only through that assignment.
                    controller.activity?.window?.attributes = controller.activity?.window?.attributes?.also {
                        it.alpha = 0.8f
                    }
                    // The popup root is measured once with unspecified specs while it has no width
                    // yet, so the offset below can use its natural width.
                    if (controller.popupBinding.root.measuredWidth == 0) {

                        controller.popupBinding.root.measure(
                            View.MeasureSpec.UNSPECIFIED,
                            View.MeasureSpec.UNSPECIFIED
                        )
                    }
                    // The offset moves the popup left by its own width and back right by half the
                    // anchor width, so its right edge sits at the anchor centre; for example, a
                    // 300 px popup under a 100 px anchor gives -300 + 50 = -250.
                    val offsetX = 0 - (controller.popupBinding.root).measuredWidth + anchor.width / 2
                    controller.popupWindow.showAsDropDown(anchor, offsetX, 0)
                }
            }
            22 -> {
                val finalBeans = result as Set<String>
                // The set is saved under the key that branch 5 reads and is then published to
                // newSelectedSymbols.
                controller.sharedPreferences.edit().putStringSet("pre_coin_data", finalBeans).apply()
                controller.viewModel.newSelectedSymbols.value = finalBeans
            }
            else -> {
                // The colour is stored even while the search controller is hidden, but the
                // background and icons are refreshed only while it is visible.
                val color = result as Int
                // failures while updating the search header are ignored
                try {
                    controller.searchController?.let {
                        it.startColor = color
                        if (it.isVisible) {
                            it.updateBackgroundColor()
                            it.applyThemeIcons()
                        }
                    }

                } catch (th: Throwable) {
                }
            }
        }
    }
}
