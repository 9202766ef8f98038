/*
 * Hosts a two-tab address book for one currency, where page and tab 0 list on-chain addresses and
 * 1 lists internal-transfer addresses, each page built for the currency passed to create.
 * setUpViews reads the arguments, loads the coin icon, then wires a ViewPager2 and a TabLayout so
 * selecting either moves the other. The starting page is picked after setup from the stored
 * position, and two header icons swap visibility to toggle between edit and finished states.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWithdrawalAddressBookBinding
import com.obvator.poloniex.main.withdrawal2.addressbook.inner.AddressInnerFragment
import com.obvator.poloniex.main.withdrawal2.addressbook.onchain.AddressOnChainFragment
import com.belbetor.common.BaseLazyLoadFragment
import com.belbetor.common.utils.increaseTouchSlop
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 提现地址管理
 */
class WithdrawalAddressBookFragment :
    BaseLazyLoadFragment<FragmentWithdrawalAddressBookBinding, WithdrawalAddressBookViewModel>(
        FragmentWithdrawalAddressBookBinding::inflate
    ) {

    companion object {
        /**
         * Packs the currency and initial tab into the arguments bundle; the default of -1 falls
         * through to the on-chain tab in setUpViews.
         */
        fun create(currency: String, selectPos: Int = -1) =
            WithdrawalAddressBookFragment().apply {
                arguments = bundleOf(CURRENCY_NAME to currency).apply {
                    putInt(SELECT_POS, selectPos)
                }
            }

        private const val CURRENCY_NAME = "CURRENCY_NAME"

        private const val SELECT_POS = "SELECT_POS"
    }

    var currencyCode: String = ""
    internal var selectPos: Int? = -1
    private lateinit var pagerAdapter: AddressBookPagerAdapter

    override fun handStatusBarHeightAndNavigationBarHeight(top: Int, bottom: Int) {
        // Only the status bar inset is applied, as top padding; the bottom inset is ignored.
        binding.root.setPadding(
            0,
            top,
            0,
            0
        )
    }

    override fun loadLazily() {

    }

    override fun setUpViews() {
        currencyCode = arguments?.getString(CURRENCY_NAME) ?: ""
        selectPos = arguments?.getInt(SELECT_POS) ?: -1
        // The icon URL lookup depends on the view model's whitelistOnly flag; the default currency
        // drawable shows while Glide loads.
        val iconUrl = viewModel.publicMarketsManager.getIconUrl(currencyCode, viewModel.whitelistOnly)
        Glide.with(requireContext())
            .load(iconUrl)
            .placeholder(R.drawable.design_svg_currency_default_icon)
            .into(binding.ivCoin)

        pagerAdapter = AddressBookPagerAdapter(this)

        // With only two pages, a limit of 2 keeps both pages alive whichever one is showing.
        binding.viewPager2.offscreenPageLimit = 2
        binding.viewPager2.increaseTouchSlop()
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // The pager and tab listeners drive each other; this check keeps a page change
                // from echoing back into a tab selection that is already current.
                if (binding.tabLayout.selectedTabPosition != position) {
                    val tab = binding.tabLayout.getTabAt(position)
                    binding.tabLayout.selectTab(tab)
                }
            }
        })
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Jumps straight to the page with no scroll animation.
                binding.viewPager2.setCurrentItem(tab.position, false)
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab)
            }

        })

        // Clears any existing tabs so the strip holds exactly two, in the same order as the
        // adapter's pages 0 and 1.
        binding.tabLayout.removeAllTabs()
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(requireContext().getString(R.string.withdrawl_coin_on_chain)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(requireContext().getString(R.string.withdrawal_inner_transfer)))

        binding.viewPager2.adapter = pagerAdapter

        binding.root.post {
            // Posted so it runs after the adapter is attached and the current setup finishes; for
            // example selectPos 1 opens the internal tab, while -1, 0 or null opens on-chain.
            binding.viewPager2.currentItem = when(selectPos) {
                1 -> 1
                else -> 0
            }
        }

        // 进入编辑模式
        binding.ivFinish.setOnClickListener {
            binding.ivFinish.isVisible = false
            binding.ivEdit.isVisible = true
        }
        binding.ivSet.setOnClickListener(AddressBookClickListener(this, 1))
        // 退出编辑模式
        binding.ivEdit.setOnClickListener {
            binding.ivEdit.isVisible = false
            binding.ivFinish.isVisible = true
        }
    }

    /**
     * Reads the outer currencyCode when each page is created, which setUpViews assigns before
     * attaching the adapter; the else branch falls back to on-chain for any position beyond the
     * two pages.
     */
    private inner class AddressBookPagerAdapter(fragment: WithdrawalAddressBookFragment) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> AddressOnChainFragment.create(currencyCode)
                1 -> AddressInnerFragment.create(currencyCode)
                else -> AddressOnChainFragment.create(currencyCode)
            }
        }
    }
}
