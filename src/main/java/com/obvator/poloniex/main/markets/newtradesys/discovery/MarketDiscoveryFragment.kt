/*
 * Shows market discovery sections in a single RecyclerView backed by one fragment-owned
 * MarketDiscoveryAdapter. setUpViews attaches that adapter and the pull-to-refresh listener.
 * loadLazily subscribes to six slices of the view model's state: the today-market summary, token
 * profiles, category list, tickers, hot coins and rank coins. Each slice drops null values and
 * repeated equal values, is collected only while the view is at least STARTED, and is pushed into
 * the adapter. Both refresh and onResume ask the view model for tickers again through
 * getSymbolTicker.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery

import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.obvator.poloniex.databinding.FragmentMarketDiscoveryBinding
import com.obvator.poloniex.extensions.getCurrentLanguage
import com.obvator.poloniex.main.markets.newtradesys.discovery.adapter.MarketDiscoveryAdapter
import com.belbetor.common.BaseLazyLoadFragment
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class MarketDiscoveryFragment : BaseLazyLoadFragment<
        FragmentMarketDiscoveryBinding,
        MarketDiscoveryViewModel
        >(
    FragmentMarketDiscoveryBinding::inflate,
) {


    companion object {
        const val DEFAULT_POSITION = 0
    }

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    // The adapter lives as long as the fragment, not the view. Its two sections each get a
    // MarketDiscoveryActionHandler bound to this fragment, told apart by the second argument: 0
    // for the hot list and 1 for the rank list.
    val adapter = MarketDiscoveryAdapter().apply {
        hotListAdapter = MarketDiscoveryActionHandler(this@MarketDiscoveryFragment, 0)
        rankAdapter = MarketDiscoveryActionHandler(this@MarketDiscoveryFragment, 1)
    }

    override fun setUpViews() {
        val layoutManager = LinearLayoutManager(requireContext())
        binding.rv.layoutManager = layoutManager
        binding.rv.adapter = adapter
        // A pull-to-refresh issues the same request as onResume, so the refreshed data comes back
        // through the state flows below.
        binding.refreshLayout.setListener { viewModel.getSymbolTicker() }
    }

    override fun loadLazily() {
        /**
         * 实时刷新的市场数据
         */
        val todayMarketFlow = viewModel.state
            .mapNotNull {
                // mapNotNull skips states that have no summary yet. distinctUntilChanged stops a
                // change in some other state field from rebinding this row with an equal bean.
                it.todayMarketBean
            }
            .distinctUntilChanged()
        val todayMarketOwner = viewLifecycleOwner
        todayMarketOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again on
            // return. collectLatest abandons a half-finished update once a newer bean arrives.
            todayMarketOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                todayMarketFlow.collectLatest { bean ->
                    val index = adapter.items.indexOfFirst {
                        it is MarketDiscoveryAdapter.TodayMarketBean
                    }
                    if (index != -1) {
                        //需要更新的数据
                        val needChangeObj = adapter.items[index] as MarketDiscoveryAdapter.TodayMarketBean
                        needChangeObj.indexValue = bean.indexValue
                        needChangeObj.totalMarketCap = bean.totalMarketCap
                        needChangeObj.totalMarketCapUpDown = bean.totalMarketCapUpDown

                        needChangeObj.total24Vol = bean.total24Vol
                        needChangeObj.total24VolUpDown = bean.total24VolUpDown
                        needChangeObj.total24GainAndLossDistribution = bean.total24GainAndLossDistribution

                        (adapter.items[index] as MarketDiscoveryAdapter.TodayMarketBean).chinese =
                            sharedPreferences.getCurrentLanguage().lowercase(Locale.ROOT) == Locale.SIMPLIFIED_CHINESE.toString()
                                    .lowercase(Locale.ROOT) ||
                                    sharedPreferences.getCurrentLanguage()
                                        .lowercase(Locale.ROOT) == "zh_cn_#hans"
                        // The chinese flag is true when the stored language, lowercased, matches
                        // "zh_cn" (from Locale.SIMPLIFIED_CHINESE) or "zh_cn_#hans". Only this one
                        // row is then rebound.
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }

        /**
         * 市场币种简介数据
         */
        val profilesFlow = viewModel.state
            .mapNotNull {
                it.tokenPair
            }
            .distinctUntilChanged()
        val profilesOwner = viewLifecycleOwner
        profilesOwner.lifecycleScope.launch {
            profilesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Profiles, categories, tickers, hot coins and rank coins are handed whole to the
                // adapter's update methods. That way the adapter alone decides how to merge each
                // list into its rows.
                profilesFlow.collectLatest { profiles ->
                    adapter.updateProfiles(profiles)
                }
            }
        }

        /**
         * 市场分类和分类币种价格数据
         */
        val categoryFlow = viewModel.state
            .mapNotNull {
                it.hotPlatesBean?.list
            }
            .distinctUntilChanged()
        val categoryOwner = viewLifecycleOwner
        categoryOwner.lifecycleScope.launch {
            categoryOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                categoryFlow.collectLatest { groupData ->
                    adapter.updateCategories(groupData)
                }
            }
        }

        // Tickers follow the same filter, dedupe and lifecycle pattern as the blocks above.
        val tickerFlow = viewModel.state
            .mapNotNull {
                it.homePagerTicker
            }
            .distinctUntilChanged()
        val tickerOwner = viewLifecycleOwner
        tickerOwner.lifecycleScope.launch {
            tickerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                tickerFlow.collectLatest { tickers ->
                    adapter.updateTickers(tickers)
                }
            }
        }

        val hotCoinsFlow = viewModel.state
            .mapNotNull {
                it.preCoinList
            }
            .distinctUntilChanged()
        val hotCoinsOwner = viewLifecycleOwner
        hotCoinsOwner.lifecycleScope.launch {
            hotCoinsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hotCoinsFlow.collectLatest { hotCoins ->
                    adapter.updateHotCoins(hotCoins)
                }
            }
        }

        val rankCoinsFlow = viewModel.state
            .mapNotNull {
                it.changeList
            }
            .distinctUntilChanged()
        val rankCoinsOwner = viewLifecycleOwner
        rankCoinsOwner.lifecycleScope.launch {
            rankCoinsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                rankCoinsFlow.collectLatest { rankCoins ->
                    adapter.updateRankCoins(rankCoins)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before the view is destroyed. Otherwise
        // the adapter would keep a link to the old RecyclerView after the view hierarchy is gone.
        binding.rv.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Tickers are requested again on every resume, so prices are current when the user returns
        // to this screen.
        viewModel.getSymbolTicker()
    }
}
