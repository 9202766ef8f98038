/*
 * Hosts a two-page pager of bot tabs and keeps the title in step with the selected page.
 * setUpViews wires the adapter, tab mediator, page callback and header buttons; onDestroyView
 * unregisters that same callback.
 */
package com.obvator.poloniex.main.strategy

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyTradeBinding
import com.obvator.poloniex.main.futures.trade.position.MultiDispatcher
import com.obvator.poloniex.main.strategy.bot.StrategyMyBotFragment
import com.belbetor.common.BaseFragment
import com.belbetor.common.DefaultViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class StrategyTradeFragment :
    BaseFragment<FragmentStrategyTradeBinding, DefaultViewModel>(FragmentStrategyTradeBinding::inflate) {

    @Inject
    lateinit var navigationManager: NavigationManager

    override fun getStatusBarColor(): Int? {
        return requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray900)
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Top and bottom padding keep content clear of the status and navigation bars; left and
        // right are reset to zero.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    override fun setUpViews() {
        // Uses childFragmentManager so the pages are owned by this fragment; the count of 2 must
        // match the positions createFragment and pagerCallback handle.
        val mainAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> {
                        StrategyTradeBotFragment()
                    }

                    1 -> {
                        StrategyMyBotFragment()
                    }

                    else -> {
                        StrategyTradeBotFragment()
                    }
                }
            }
        }
        binding.viewPager.adapter = mainAdapter

        // Attached only after the adapter is set, since the mediator builds its tabs from the
        // pager's adapter; each tab is configured by MultiDispatcher.
        TabLayoutMediator(binding.tab, binding.viewPager, MultiDispatcher(this, 13)).attach()

        binding.viewPager.registerOnPageChangeCallback(pagerCallback)
        // Both header buttons share one handler class, told apart by the int code.
        ViewUtils.onClick(binding.ivBack, StrategyTradeActionHandler(this, 0))
        ViewUtils.onClick(
            binding.ivRight,
            StrategyTradeActionHandler(
                this,
                1
            )
        )
    }

    override fun observeData() {

    }

    override fun onDestroyView() {
        runCatching {
            // runCatching swallows any failure here so super.onDestroyView is still reached.
            binding.viewPager.unregisterOnPageChangeCallback(pagerCallback)
        }

        super.onDestroyView()
    }

    companion object {
        /**
         * Page index of the bot tab, matched against the selected position in pagerCallback.
         */
        const val botTabIndex = 0


    }

    /**
     * Created at construction, before setUpViews runs, and reused across view recreations; it
     * reads binding only when a page is selected.
     */
    private val pagerCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when (position) {
                botTabIndex -> {
                    binding.tvTitle.setText(R.string.strategy_trade_bot)
                }

                1 -> {
                    binding.tvTitle.setText(R.string.strategy_my_bot)
                }

                else -> {

                }
            }
        }
    }


}
