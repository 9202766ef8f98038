/*
 * Shows one merchant's home page, identified by the id that newFragment stores in the arguments.
 * setUpViews copies that id into the view model before it asks for merchant info and the currency
 * and fiat lists. observeData then collects separate slices of the view model state, each tied to
 * the view lifecycle and deduplicated. Those slices bind the merchant header, build the
 * advertisement tabs and end pull-to-refresh. The inner pager adapter reads the same merchantUid
 * whenever it creates a page, so the id must be set before any page is built.
 */
package com.obvator.poloniex.main.otc.merchant

import com.belbetor.common.utils.launchAndCollectIn
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentOtcMerchantHomeBinding
import com.obvator.poloniex.main.mfa.MfaResultManager
import com.obvator.poloniex.main.otc.merchant.viewmodel.MerchantHomeViewModel
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.LocaleUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

class MerchantHomeFragment : BaseFragment<FragmentOtcMerchantHomeBinding, MerchantHomeViewModel>(FragmentOtcMerchantHomeBinding::inflate) {

    companion object {

        /**
         * The id goes under "payment_merchant_id", the same key setUpViews reads back. A fragment
         * created any other way ends up with an empty merchantUid.
         */
        fun newFragment(merchantId: String): Fragment {
            val fragment = MerchantHomeFragment()
            val bundle = Bundle()
            bundle.putString("payment_merchant_id", merchantId)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var mfaResultManager: MfaResultManager

    // The mediator bindAdvertisementTabs last attached, detached before it attaches another.
    internal var advertisementTabMediator: TabLayoutMediator? = null

    /**
     * Built again on each call, so it reflects the current customer. A null customer still gives
     * the polo_id and kyc_country keys, with null values.
     */
    override fun extraProperty(): Map<String, Any?> = mutableMapOf(
        "polo_id" to customerManager.customer?.uuid,
        "locale" to LocaleUtils.getLangValue(),
        "kyc_country" to customerManager.customer?.accountInfo?.signCountry,
    )

    override fun getStatusBarColor(): Int? {
        return this.requireContext().getThemeColorOrNull(R.attr.design_contentBackground)
    }

    override val uploadPage: Boolean
        get() = false

    /**
     * The container grows by the status bar height and is padded down by the same amount, so the
     * title row keeps its full height below the status bar. Example: a 144 px title height and a
     * 72 px status bar give a 216 px container with 72 px top padding.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        binding.clTopContainer.layoutParams.height =
            binding.root.context.resources.getDimension(R.dimen.common_title_height).toInt() + statusBarHeight
        binding.clTopContainer.setPadding(0, statusBarHeight, 0, 0)
    }

    override fun observeData() {
        // A new MerchantEffectHandler is made for each effect, and collection stops when the view
        // is destroyed.
        viewModel.effectFlow.launchAndCollectIn(viewLifecycleOwner) {
            MerchantEffectHandler(this@MerchantHomeFragment).handle(it)
        }
        // mapNotNull skips states where this field is null, and distinctUntilChanged skips
        // rebinding when the value equals the last one bound.
        viewModel.state.mapNotNull { it.otcMerchantInfo }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner) {
            // The follow button's label is what MerchantHomeClickListener acts on: follow, unfollow
            // (or block), or, for a blocked merchant, unblock.
            bindMerchantInfo(it)
        }
        viewModel.state.mapNotNull { it.launchPager }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner) {
            bindAdvertisementTabs(it)
        }
        // Any new non-null value ends the refresh animation. Repeating the same value twice in a
        // row does not end it a second time.
        viewModel.state.mapNotNull { it.stopFresh }.distinctUntilChanged().launchAndCollectIn(viewLifecycleOwner) {
            binding.pullToRefresh.finishRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from another screen is tracked again.
        DataAnalysis.trackEvent("otc_advertiserInfo_view", extraProperty())
    }

    override fun setUpViews() {
        binding.tvFollowing.apply {
            // The pill background uses a transparent fill and the theme separator colour, falling
            // back to design_GRY300 when the theme has none. Its 1 and 20 dp sizes are converted
            // to pixels.
            background = DrawableUtils.createRoundedDrawable(
                binding.root.context.getColor(R.color.transparent),
                (binding.root.context.getThemeColorOrNull(R.attr.design_separatorLine)
                    ?: binding.root.context.getColor(R.color.design_GRY300)),
                ViewUtils.dpToPixels(1f),
                ViewUtils.dpToPixels(20f),
            )
        }
        // This must come before getMerchantInfo and before any pager page is created, because both
        // use merchantUid. A missing argument gives an empty string, not null.
        viewModel.merchantUid = arguments?.getString("payment_merchant_id", "") ?:""
        // The first load passes true, while pull-to-refresh passes false.
        viewModel.getMerchantInfo(true)
        viewModel.getOtcCurrencyAndFiatList()


        binding.run {
            ivBack.setOnClickListener {
                requireActivity().onBackPressed()
            }

            tvFollowing.setOnClickListener(MerchantHomeClickListener(this@MerchantHomeFragment, 1))

            pullToRefresh.setListener {
                viewModel.getMerchantInfo(false)
            }

            sideTablayout.addOnTabSelectedListener(object : OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        }
    }

    /**
     * Declared inner so that createFragment can reach the fragment's viewModel for the current
     * merchantUid.
     */
    inner class MerchantAdvertisementPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Only its size is used here, as the page count.
         */
        var items: List<Any> = emptyList()

        // The first page lists type 1, every other page type 2
        override fun createFragment(position: Int) = when (position) {
            0 -> MerchantAdvertisementListFragment.newFragment(viewModel.merchantUid, 1)
            else -> MerchantAdvertisementListFragment.newFragment(viewModel.merchantUid, 2)
        }

        /**
         * An empty list gives zero pages, so nothing is created until items is filled.
         */
        override fun getItemCount(): Int {
            return items.size
        }
    }

}
