/*
 * Runs one of two deferred setup steps on a market detail controller, chosen by mode. Mode 0
 * overlays a one-time feature guide on the activity's decor view, and any other mode builds the
 * detail pager. The pager path creates the detail controller and page adapter, links tabs and
 * pages both ways, and starts a badge on the second tab that follows the red-dot state while the
 * controller is started.
 */
package com.obvator.poloniex.main.nts.markets.details

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloGuideViewForNewFunction
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.FutureTradeCallback
import kotlinx.coroutines.launch

class DeferredMarketSetup(
    private val controller: MarketDetailContainerController,
    private val mode: Int
) : Runnable {

    companion object {
        private const val MODE_PRESENT_GUIDE = 0
    }

    override fun run() {
        when (mode) {
            MODE_PRESENT_GUIDE -> presentGuide()
            else -> createMarketDetail()
        }
    }

    private fun createMarketDetail() {
        controller.detailController = controller.createDetailController()
        val pagerAdapter = controller.MarketPageAdapter()
        controller.pagerAdapter = pagerAdapter
        // Page items are set before the adapter is attached, so the pager and the tabs are built
        // from the full page list.
        pagerAdapter.pageItems = controller.createPageItems()
        val controllerBinding = controller.binding
        controllerBinding.viewPager.adapter = controller.pagerAdapter
        // Setting the limit to the page count keeps every page alive once created rather than
        // recreating pages on swipe.
        controllerBinding.viewPager.offscreenPageLimit = controller.pagerAdapter.count
        controllerBinding.tabLayout.setupWithViewPager(controllerBinding.viewPager)
        controllerBinding.viewPager.addOnPageChangeListener(SetupViewPagerPageListener(controller))
        controllerBinding.tabLayout.addOnTabSelectedListener(SetupViewPagerTabListener(controller))

        val showRedDotState = controller.tokenManager.showRedDotState
        controller.lifecycleScope.launch {
            // Collection runs only while the controller is at least STARTED. It is cancelled on
            // stop and restarted on each return to STARTED.
            controller.repeatOnLifecycle(Lifecycle.State.STARTED) {
                showRedDotState.collect { showRedDotIds ->
                    controller.binding.tabLayout.getTabAt(1)?.getOrCreateBadge()?.apply {
                        val showRedDot = showRedDotIds.contains(RedDotFeatureType.ALERTS_ENTRANCE)
                        maxCharacterCount = 4
                        isVisible = showRedDot
                    }
                }
            }
        }
    }

    private fun presentGuide() {
        // Requires the controller to be attached to an activity whose decor view is a FrameLayout;
        // otherwise the cast fails.
        val container = controller.activity?.window?.decorView as FrameLayout
        val list = List(container.childCount) { container.getChildAt(it) }
        val guideView = list.find { it is PoloGuideViewForNewFunction }
        // Adds a guide only if none is already among the decor view's children, so repeated runs
        // do not stack overlays.
        if (guideView == null) {
            val newGuideView = PoloGuideViewForNewFunction(controller.requireContext())
            // Both dimensions are -1, which is MATCH_PARENT, so the overlay covers the whole decor
            // view.
            newGuideView.layoutParams = ViewGroup.LayoutParams(-1, -1)
            newGuideView.setOnFinished(FutureTradeCallback(controller, 4, container, newGuideView))
            val anchorView = controller.binding.reminderButton
            newGuideView.addGuideItem(
                anchorView,
                controller.requireContext().getString(R.string.can_set_ticker_reminder_now)
            )
            // The guide is started before it is attached, and its single item points at the
            // reminder button.
            newGuideView.showFirstGuide()
            container.addView(newGuideView)
        }
    }
}
