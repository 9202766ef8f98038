/*
 * Hosts four delegation pages in a view pager with a tab strip, and passes each page the same
 * from-market flag read from this fragment's arguments.
 */
package com.cylabex.kumex.delegation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.cylabex.kumex.R
import com.cylabex.sdk.base.ui.BasePageFragment
import com.cylabex.utils.TabPagerAdapter
import com.cylabex.utils.common.BooleanUtils
import kotlinx.android.synthetic.main.bkumex_fragment_delegation_pager.*

class DelegationFragment : BasePageFragment() {

    private val fragments = ArrayList<Fragment>()
    private val isFromMarket by lazy { BooleanUtils.isTrue(arguments?.getBoolean("from")) }

    override fun getLayoutId(): Int {
        return R.layout.bkumex_fragment_delegation_pager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs again when the view is recreated while this instance and its list
        // survive, so clearing prevents duplicate pages.
        fragments.clear()
        // Page order must match the order of bkumex_delegation_titles, since titles pair with
        // pages by position.
        fragments.add(DelegationTodoFragment.newInstance(isFromMarket))
        fragments.add(DelegationRuleFragment.newInstanceFromMarket(isFromMarket))
        fragments.add(DelegationHistoryFragment.newInstance(isFromMarket))
        fragments.add(DelegationTradeHistoryFragment.newInstance(isFromMarket))

        // setting tabs
        tab_layout.visibility = View.VISIBLE
        tab_layout.setTabSpaceEqual(false)

        view_pager.adapter = TabPagerAdapter(childFragmentManager,
            fragments,
            resources.getStringArray(R.array.bkumex_delegation_titles).toList()
        )

        // A limit of three with four pages keeps every page alive whichever tab is selected.
        view_pager.offscreenPageLimit = 3
        tab_layout.setViewPager(view_pager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
