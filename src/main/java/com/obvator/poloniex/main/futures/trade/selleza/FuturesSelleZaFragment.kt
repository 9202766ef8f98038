/*
 * Shows an activity's positions and position history in two tabs and, on request, opens a
 * free-position dialog. createFragment puts the activity id and a notice flag into the arguments.
 * setUpViews reads them, may ask the view model to create a position, wires the click listeners
 * and keeps the tabs and the pager in step. loadLazily collects view-model flows: a new position
 * bean opens FuturesFreePositionDialog, and errors go to ErrorMessageCollector. onDestroy closes
 * the dialog and cancels the timer.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentFuturesSelleZaBinding
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class FuturesSelleZaFragment : BaseLazyLoadFragment<FragmentFuturesSelleZaBinding, FuturesSelleZaViewModel>(FragmentFuturesSelleZaBinding::inflate) {

    companion object {
        /**
         * Both values are stored as strings; setUpViews acts only when showNotice is exactly
         * "true", so any other text turns the notice off.
         */
        fun createFragment(activityId: String, showNotice: String): FuturesSelleZaFragment {
            val fragment = FuturesSelleZaFragment()
            val args = Bundle()
            args.putString("activityId", activityId)
            args.putString("showNotice", showNotice)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    var firstLoad = true

    private var countDownTimer: CountDownTimer? = null

    /**
     * Kept so that onDestroy can close whichever dialog was shown last.
     */
    private var freePositionDialog: FuturesFreePositionDialog? = null
    override fun loadLazily() {
        DataAnalysis.trackEvent(
            "pageview_contracts",
            mapOf(
                "business_category" to "usdt_0_yuan_buy"
            )
        )
        // mapNotNull drops states that have no bean, and distinctUntilChanged stops an equal bean,
        // re-sent with later state updates, from opening the dialog again.
        val createPositionFlow = viewModel.state
            .mapNotNull { it.createPositionBean }
            .distinctUntilChanged()
        lifecycleScope.launch {
            // Collected from CREATED rather than STARTED, so a bean that arrives while the
            // fragment is stopped but not destroyed still opens the dialog.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                createPositionFlow.collectLatest {
                    // Only positionNew == 1 opens the dialog; a bean with any other value is
                    // ignored.
                    if (it.positionNew == 1) {
                        val dialog = FuturesFreePositionDialog(requireContext(), it)
                        freePositionDialog = dialog
                        dialog.show()
                        DataAnalysis.trackEvent(
                            "pageview_contracts",
                            mapOf(
                                "business_category" to "usdt_0_yuan_buy"
                            )
                        )
                    }
                }
            }
        }

        val giftAmountFlow = viewModel.giftAmountFlow.mapNotNull { it }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                giftAmountFlow.collectLatest {
                }
            }
        }

        val errorFlow = viewModel.errorFlow.mapNotNull { it }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The view model sends (errorCode, errorMsg) of the failed call.
                errorFlow.collectLatest { ErrorMessageCollector(this@FuturesSelleZaFragment).emit(it as Pair<String, String>) }
            }
        }
    }


    override fun setUpViews() {
        var optionId = arguments?.getString("activityId", "") ?: ""
        val showNoticeStr = arguments?.getString("showNotice", "false") ?: "false"

        // For example, "123" with "true" calls createPosition(123), and "abc" with "true" calls
        // createPosition(-1). Without the notice, the raw id goes unchanged to the listener and
        // the adapter below, even when it is empty or not a number.
        if (!TextUtils.isEmpty(optionId) && TextUtils.equals("true", showNoticeStr)) {
            // A non-numeric activity id falls back to -1
            optionId = try {
                // The parsed number is discarded; the call only checks that the text parses, and
                // the string itself is kept.
                optionId.toLong()
                optionId
            } catch (e: Exception) {
                "-1"
            }
            viewModel.createPosition(optionId.toLong())
        }

        // The integer tells each listener instance which view it serves.
        binding.profit.setOnClickListener(FuturesSelleZaClickListener(this, 0))
        binding.ivArrowDown.setOnClickListener(FuturesSelleZaClickListener(this, 1))
        // The id is wrapped in a mutable holder, starting from the value it has after the check
        // above.
        binding.tvTransfer.setOnClickListener(GiftStepClickListener(Ref.ObjectRef<String>().apply { element = optionId }, this))
        binding.ivFinish.setOnClickListener(FuturesSelleZaClickListener(this, 2))
        binding.ivTip.setOnClickListener(FuturesSelleZaClickListener(this, 3))

        val adapter = FuturesSelleZaPagerAdapter(
            childFragmentManager,
            lifecycle,
            optionId
        )
        binding.viewPager2.adapter = adapter

        // The title order must match pageTypes: tab 0 is page type 1, and tab 1 is page type 2.
        val tabLayoutTitles = arrayListOf(
            requireContext().getString(R.string.my_pisition),
            requireContext().getString(R.string.my_pisition_history)
        )
        tabLayoutTitles.forEach {
            binding.tabs.addTab(binding.tabs.newTab().setText(it))
        }
        adapter.pageTypes = listOf(1, 2)
        // pageTypes is set after the adapter is attached, so the pager must be told that its data
        // changed.
        adapter.notifyDataSetChanged()

        // Swiping selects the tab, and selecting a tab moves the pager. The loop stops there,
        // because reselecting the current tab only reaches the empty onTabReselected, and setting
        // the current page again changes nothing.
        binding.viewPager2.registerOnPageChangeCallback(object :
            OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabs.selectTab(binding.tabs.getTabAt(position))
            }
        })

        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { binding.viewPager2.currentItem = it.position }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * The colour comes from a theme attribute; null is returned when the theme does not resolve
     * it.
     */
    override fun getStatusBarColor(): Int? = requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray900)

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Only the status bar height is applied, as top padding, so the content starts below the
        // status bar; the navigation bar height is not used.
        binding.root.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        // Dismissed here so that the dialog's window does not outlive the fragment, then the
        // reference is dropped.
        freePositionDialog?.dismiss()
        freePositionDialog = null
    }
}
