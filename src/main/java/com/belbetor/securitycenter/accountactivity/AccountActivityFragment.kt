/*
 * Shows account activity as a swipeable pager with linked tabs, one page per entry in the tab
 * title list.
 */
package com.belbetor.securitycenter.accountactivity

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.belbetor.common.BaseFragment
import com.belbetor.securitycenter.databinding.FragmentAccountActivityBinding

class AccountActivityFragment(
) : BaseFragment<FragmentAccountActivityBinding, AccountActivityViewModel>(
    FragmentAccountActivityBinding::inflate
) {

    override fun observeData() {

    }

    override fun setUpViews() {
        // Page count follows tabs, while position 0 gives the login management page and every
        // later position the login record page.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabs.size
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> LoginManageFragment()
                    else -> LoginRecordFragment()
                }
            }

        }
        // Keeps one page on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 1
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager, AccountActivityTabConfigurer(this)
        ).attach()
    }

    @Suppress("UNCHECKED_CAST")
    internal val tabs: List<String> by lazy { AccountActivityAction(this, 0).invoke() as List<String> }

    companion object {
        const val DEFAULT_TAB = 0
    }

}
