package com.obvator.poloniex.main.message2

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrerex.defaultui.view.nfcanimation.PostedUiTask
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentMessageCenterBinding
import com.obvator.poloniex.main.message2.account.AccountMsgFragment
import com.obvator.poloniex.main.message2.platform.PlatformMsgFragment
import com.belbetor.common.BaseEmptyViewModel
import com.belbetor.common.BaseFragment

/**
 * The message centre: account messages and platform messages on two tabs. The "tab" argument
 * "platform" opens the second tab.
 */
class MessageCenterFragment :
    BaseFragment<FragmentMessageCenterBinding, BaseEmptyViewModel>(FragmentMessageCenterBinding::inflate) {

    /** The tab key from the arguments; "platform" selects the platform tab, anything else the account tab. */
    var selectedTabKey: String? = null

    /** The account tab, which carries the unread badge. */
    var messageTab: TabLayout.Tab? = null

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.clTitle.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun setUpViews() {
        selectedTabKey = arguments?.getString("tab")
        binding.ivBack.setOnClickListener { activity?.onBackPressed() }
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) AccountMsgFragment() else PlatformMsgFragment()
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(if (position == 0) R.string.account else R.string.platform)
        }.attach()
        messageTab = binding.tabLayout.getTabAt(0)
        // The tab is selected once the pager has laid out its pages.
        binding.root.post(PostedUiTask(this, 16))
    }

    override fun observeData() {
    }
}
