/*
 * Shows the futures coupons available to the user as a vertical list. The view model's state
 * supplies the reward detail list. setUpViews underlines the coupon-center label in a theme color,
 * attaches the adapter, asks for the list and wires the buttons. observeData collects each new
 * list while the view is at least started. It diffs each new list against the adapter's current
 * one so rows update incrementally.
 */
package com.obvator.poloniex.main.futures.trial

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.utils.TextUtil
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.velrivex.design.extensions.getThemeColor
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentFutureAvailableCouponListBinding
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.ObservedValueDispatcher
import com.obvator.poloniex.main.futures.trial.adapter.FutureAvailableCouponListAdapter
import com.obvator.poloniex.main.futures.trial.viewmodel.FutureAvailableCouponListViewModel
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class FutureAvailableCouponListFragment :
    BaseFragment<FragmentFutureAvailableCouponListBinding, FutureAvailableCouponListViewModel>(
        FragmentFutureAvailableCouponListBinding::inflate
    ) {

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var serverManager: ServerManager

    val couponAdapter by lazy { FutureAvailableCouponListAdapter(ObservedValueDispatcher(this, 4)) }

    /**
     * Only the bottom padding changes, growing by the navigation bar height; the status bar height
     * is ignored.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            navigationBarHeight,
        )
    }

    override fun observeData() {
        // Only states that carry a coupon list are rendered
        val flow = viewModel.state
            .mapNotNull { state ->
                state.rewardDetailList
            }
            .distinctUntilChanged()
        // Scoping to the view lifecycle stops collection when the view is destroyed, even if the
        // fragment survives.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection is cancelled below STARTED and restarted on each return, replaying the
            // current list.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                flow.collectLatest {
                    // The diff must run before the adapter's list is replaced; swapping first
                    // would compare the new list with itself and dispatch nothing.
                    val diffResult = DiffUtil.calculateDiff(
                        FutureAvailableCouponListAdapter.DiffCallback(
                            couponAdapter.rewardDetails,
                            it,
                        ),
                    )

                    couponAdapter.rewardDetails = it

                    // The adapter already holds the new list here, so rebinds triggered by the
                    // update read current data.
                    diffResult.dispatchUpdatesTo(couponAdapter)
                }
            }
        }
    }

    override fun setUpViews() {
        TextUtil.setTextWithLineColor(
            str = binding.root.context.getString(R.string.coupon_center),
            htmlString = binding.root.context.getString(R.string.coupon_center),
            lineColor = getThemeColor(
                R.attr.design_greenLine,
                binding.root.context,
                R.color.design_GRN900,
            ),
            tv = binding.tvCouponCenter,
        )
        binding.couponList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.couponList.adapter = couponAdapter
        viewModel.loadCouponList()
        binding.tvCouponCenter.setOnClickListener(FutureAvailableCouponListClickListener(this, 0))
        binding.btCancel.setOnClickListener {
            // Cancel closes the whole hosting activity, not just this fragment.
            requireActivity().finish()
        }
        binding.btConfirm.setOnClickListener(FutureAvailableCouponListClickListener(this, 2))
    }

}
