/*
 * Shows a take-profit/stop-loss screen for one futures position that is passed in through the
 * intent, together with its contract info. When a position is present, it fills a header with
 * pair, margin mode, side and leverage, entry price and quantity. It then hosts two fragments in a
 * ViewPager2 that only the tabs can move, and both fragments get one shared Bundle built from the
 * position and contract info. The view model gets the contract symbol and subscribes for prices,
 * and three collectors update the mark, index and latest price while the screen is at least
 * STARTED.
 */
package com.obvator.poloniex.main.futures.trade.tpsl

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityPositionTpSlBinding
import com.obvator.poloniex.main.futures.trade.getAmountUnitText
import com.obvator.poloniex.main.futures.trade.tpsl.bean.TpslPageParam
import com.obvator.poloniex.main.futures.trade.tpsl.position.AllPositionTpSlFragment
import com.obvator.poloniex.main.futures.trade.tpsl.position.PartPositionTpSlFragment
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePositionTpSlViewModel
import com.belbetor.common.BaseActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FuturePositionTpSlActivity :
    BaseActivity<ActivityPositionTpSlBinding, FuturePositionTpSlViewModel>(ActivityPositionTpSlBinding::inflate) {

    /**
     * Read from the intent in onCreate; if it is null, the header, pager and fragments are never
     * set up, and only the price collectors run.
     */
    private var position: FuturePositionBean? = null
    private var kuMexInfo: KuMexInfo? = null

    private var allPositionFragment: AllPositionTpSlFragment? = null
    private var partPositionFragment: PartPositionTpSlFragment? = null
    var pageLoaded = false
    /**
     * Both fragments receive this same Bundle instance as their arguments, so they see identical
     * page params and contract info.
     */
    private val arguments = Bundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        window.statusBarColor = Color.TRANSPARENT

        binding.run {
            ivClose.setOnClickListener { finish() }
            // Tapping the root view, outside any child that consumes the click, closes the screen,
            // just like the close icon.
            root.setOnClickListener { finish() }

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Tabs are the only user-driven way to change the page, because swiping is
                    // turned off further down.
                    viewpager.setCurrentItem(tab.position, true)
                    SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
            // On API 33 and above the typed lookup is used; older versions use the untyped call
            // with a safe cast, so an extra of another type gives null instead of throwing.
            position = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("param_position", FuturePositionBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("param_position") as? FuturePositionBean
            }
            kuMexInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("kumex_info", KuMexInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("kumex_info") as? KuMexInfo
            }
        }


        position?.let { origPosition ->
            val pageParam = TpslPageParam.fromPosition(origPosition)
            arguments.apply {
                putParcelable("param_position", pageParam)
                putParcelable("kumex_info", kuMexInfo)
            }
            // This becomes an empty string when the contract info is missing, and it is set before
            // the subscription call that follows.
            viewModel.symbol = kuMexInfo?.symbol.orEmpty()
            viewModel.addSubscriberForMarkPriceAndIndexPrice()
            binding.tvPairName.text = kuMexInfo?.showSymbol(this).orEmpty()
            binding.tvPositionMode.text =
                if (position?.mgnMode == "CROSS") {
                    getString(R.string.future_cross)
                } else {
                    getString(R.string.future_isolated)
                }
            // Any side other than "BUY" is labelled and coloured as sell.
            val isBuy = position?.side == "BUY"
            val directionStr = if (isBuy) {
                getString(R.string.future_buy)
            } else {
                getString(R.string.future_sell)
            }
            // For example, a BUY side with a lever of 20 renders as the buy label, then "20X"; a
            // null lever falls back to "1X".
            val leverage = position?.lever?.toPlainString() ?: "1"
            binding.tvLever.text = "$directionStr $leverage" + "X"
            if (isBuy) {
                binding.tvLever.setTextColor(getThemeColor(R.attr.design_greenLine, this, R.color.design_GRN800))
                binding.tvLever.setBackgroundResource(R.drawable.shape_radius_2_solid_grn900alpha10)
            } else {
                binding.tvLever.setTextColor(getThemeColor(R.attr.design_redLine, this, R.color.design_RED900))
                binding.tvLever.setBackgroundResource(R.drawable.shape_radius_2_solid_red900alpha10)
            }
            // The same contract price precision is passed for both precision arguments, with 2 and
            // 8 as the separate fallbacks when contract info is null.
            binding.tvEntryPrice.text = MoneyFormatter.formatCrypto(binding.root.context,
                position?.openAvgPx,
                kuMexInfo?.contractPricePrecision() ?: 2,
                kuMexInfo?.contractPricePrecision() ?: 8,
                false,
                true)
            // The quantity is derived from the position's mark price and the contract info, then
            // the contract's amount unit is appended.
            val amountDisplay = position?.let { it.getAmountDisplay(kuMexInfo, it.markPx) }
            binding.tvQuantity.text = "$amountDisplay ${kuMexInfo?.getAmountUnit(binding.root.context).orEmpty()}"

            // This order fixes the page order: index 0 is the whole-position page and index 1 is
            // the partial one.
            val titles = ArrayList<String>().apply {
                add(binding.root.context.getString(R.string.all_position))
                add(binding.root.context.getString(R.string.part_position))
            }
            val mAdapter = PositionPagerAdapter(supportFragmentManager, lifecycle)

            // Trial positions only support the whole-position page
            if (position?.actType == "TRIAL") {
                binding.tabLayout.isVisible = false
                binding.lineDivider.isVisible = false
            }

            binding.viewpager.adapter = mAdapter
            binding.viewpager.isUserInputEnabled = false
            // Setting titles after the adapter is attached calls notifyDataSetChanged, so the item
            // count goes from 0 to 2.
            mAdapter.titles = titles
            titles.forEach { title ->
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title))
            }

            // These instances are created before the pager asks for pages, so createFragment can
            // return them already carrying the shared arguments.
            allPositionFragment = AllPositionTpSlFragment()
            partPositionFragment = PartPositionTpSlFragment()

            allPositionFragment?.arguments = arguments
            partPositionFragment?.arguments = arguments

            // The mediator labels each tab from titles by its index, which keeps tab text in step
            // with the adapter's pages.
            TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
                tab.text = titles[position]
            }.attach()

            if (intent.getBooleanExtra("show_part_page", false)) {
                // The partial-position page opens without animation only when the caller sets this
                // extra; by default the pager stays on index 0.
                binding.viewpager.setCurrentItem(1, false)
            }
        }
        val state = viewModel.state
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each collector maps out a single price, and distinctUntilChanged skips
                // reformatting when the value repeats; collection stops below STARTED and restarts
                // on return.
                state.map { it.markPrice }.distinctUntilChanged().collectLatest {
                    binding.tvMarkPrice.text = MoneyFormatter.formatCrypto(binding.root.context,
                        it,
                        kuMexInfo?.contractPricePrecision() ?: 2,
                        kuMexInfo?.contractPricePrecision() ?: 8,
                        false,
                        false)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The index price uses the same precision and fallbacks as the mark price.
                state.map { it.indexPrice }.distinctUntilChanged().collectLatest {
                    binding.tvIndexPrice.text = MoneyFormatter.formatCrypto(binding.root.context,
                        it,
                        kuMexInfo?.contractPricePrecision() ?: 2,
                        kuMexInfo?.contractPricePrecision() ?: 8,
                        false,
                        false)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The latest price comes from the same view model state, formatted the same way.
                state.map { it.latestPrice }.distinctUntilChanged().collectLatest {
                    binding.tvLatestPrice.text = MoneyFormatter.formatCrypto(binding.root.context,
                        it,
                        kuMexInfo?.contractPricePrecision() ?: 2,
                        kuMexInfo?.contractPricePrecision() ?: 8,
                        false,
                        false)
                }
            }
        }
    }

    inner class PositionPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * The setter refreshes the adapter, so assigning a new list rebuilds the page count.
         */
        var titles: List<String> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int {
            return titles.size
        }

        /**
         * The page is chosen by comparing the title text with the all_position string, so any
         * other title gives the partial page; if a stored fragment is null, a new one without
         * arguments is returned.
         */
        override fun createFragment(position: Int): Fragment {
            return if (titles[position] == binding.root.context.getString(R.string.all_position)) {
                allPositionFragment ?: AllPositionTpSlFragment()
            } else {
                partPositionFragment ?: PartPositionTpSlFragment()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
