/*
 * Shows lists of trade advertisements with one pager page per coin, plus an amount search box and
 * a filter dialog, all driven by OtcC2CViewModel. The view model's fetches start in onCreate.
 * observeData collects its state, and each non-null currency list rebuilds the pages through
 * generateFragments and C2CPagerAdapter and is then cleared from the state. Typing in the search
 * box is debounced on a main-thread Handler before searchByAmount runs. The adapter and its
 * TabLayoutMediator are wired up in onResume and removed in onStop, so tabs and pages are
 * connected only between those two callbacks.
 */
package com.obvator.poloniex.main.otc.home.c2c

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velrivex.design.utils.PointLengthFilter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.model.OtcTradeConfigCurrency
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentOtcC2cBinding
import com.obvator.poloniex.main.content.contentDetail.MultiRadioCheckedListener
import com.obvator.poloniex.main.futures.trade.position.MultiDispatcher
import com.obvator.poloniex.main.otc.home.bean.C2CMerchantFilterType
import com.obvator.poloniex.main.otc.home.bean.PayMethodFilterType
import com.obvator.poloniex.main.otc.home.dialog.C2CFilterDialog
import com.obvator.poloniex.main.otc.home.viewmodel.OtcC2CViewModel
import com.obvator.poloniex.utils.DrawableUtils
import com.belbetor.common.BaseFragment
import com.belbetor.common.analytics.DataAnalysis
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OtcC2CFragment : BaseFragment<FragmentOtcC2cBinding, OtcC2CViewModel>(FragmentOtcC2cBinding::inflate) {
    @Inject lateinit var navigationManager: NavigationManager

    /**
     * Page fragments built by generateFragments. The adapter keeps a reference to this same list,
     * so clearing or refilling it also changes what the adapter sees.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * Created once and kept across view recreation. It is built on childFragmentManager and the
     * fragment's own lifecycle, not the view lifecycle, so it survives being detached in onStop
     * and attached again in onResume.
     */
    val pagerAdapter: C2CPagerAdapter by lazy {
        C2CPagerAdapter(childFragmentManager, lifecycle)
    }

    /**
     * Every text change cancels the pending search and schedules a new one. For example, typing
     * "1", "2" and "5" within 1200 ms gives a single search for "125", 1200 ms after the last key.
     */
    private val searchDebounceMs = 1200L
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Non-null only between onResume and onStop. onStop uses it to detach the mediator it created.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    // Runs the search once typing has paused for searchDebounceMs
    private val searchRunnable = Runnable {
        viewModel.searchByAmount(binding.etSearch.text.toString())
    }

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // The top bar grows by the status bar height, and the matching top padding keeps its
        // content below the status bar.
        binding.clTopContainer.layoutParams.height =
            binding.root.resources.getDimension(R.dimen.common_title_height).toInt() + statusBarHeight
        binding.clTopContainer.apply { setPadding(0, statusBarHeight, 0, 0) }
    }

    override fun setUpViews() {

        val backgroundColor = binding.root.context.getColor(R.color.transparent)
        val strokeColor = MaterialColors.getColorOrNull(binding.root.context, R.attr.design_light_GRY350__dark_GRY700)
            ?: binding.root.context.getColor(R.color.design_GRY300)
        val strokeWidth = kotlin.run { ViewUtils.dpToPixels(1f) }
        val cornerRadius = kotlin.run { ViewUtils.dpToPixels(20f) }
        val shapeDrawable = DrawableUtils.createStrokeDrawable(backgroundColor, strokeColor, strokeWidth, cornerRadius)
        binding.clCurrencySwitchContainer.background = shapeDrawable

        // 8 is the same fallback the tab listener uses when the selected coin has no entry in
        // currencyMap. Once a tab is selected, the listener replaces this filter.
        binding.etSearch.filters = arrayOf(PointLengthFilter(8))

        // Numeric keyboard with a decimal point and no sign, since the field holds an amount.
        binding.etSearch.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

        binding.ivBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.rgSide.setOnCheckedChangeListener(MultiRadioCheckedListener(this, 9))

        binding.currencyTablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // tab.position indexes pagerAdapter.currencies. This works because
                // generateFragments fills that list in the same order as the pages the mediator
                // turns into tabs.
                val pair = viewModel.currencyMap[pagerAdapter.currencies[tab.position].coinId]
                binding.etSearch.filters = arrayOf(PointLengthFilter(pair?.showPrecision ?: 8))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        binding.clCurrencySwitchContainer.setOnClickListener {
            navigationManager.openOtcFiatSelect()
        }

        binding.tvFilter.setOnClickListener {
            showFilterDialog()
        }

        binding.ivFilter.setOnClickListener {
            showFilterDialog()
        }

        binding.etSearch.apply {
            addTextChangedListener(
                afterTextChanged = { s ->
                    if (s.toString().isEmpty()) {
                        binding.tvSearchHint.visibility = View.VISIBLE
                    } else {
                        binding.tvSearchHint.visibility = View.GONE
                    }

                    mainHandler.removeCallbacks(searchRunnable)
                    mainHandler.postDelayed(searchRunnable, searchDebounceMs)
                }
            )
        }
        binding.ivMore.setOnClickListener {
            navigationManager.openOTCReleaseAd()
        }
    }

    /**
     * Builds the dialog's options from the current viewModel.adFilter, so each option opens
     * already checked to match the active filter.
     */
    fun showFilterDialog() {
        val merchantFilterList = ArrayList<C2CMerchantFilterType>()
        val selectedFilterBean = viewModel.adFilter

        // "All" counts as checked only when none of the five merchant conditions is set. Setting
        // any single one of them unchecks it.
        val isAll = selectedFilterBean.isThumbsUp == null
                && selectedFilterBean.isMerchant == null
                && selectedFilterBean.isTraded == null
                && selectedFilterBean.isFollowed == null
                && selectedFilterBean.merchantTag == null

        merchantFilterList.add(
            C2CMerchantFilterType(
                1,
                binding.root.context.getString(R.string.all),
                isAll
            )
        )

        merchantFilterList.add(
            C2CMerchantFilterType(
                2,
                binding.root.context.getString(R.string.thumbs_up_advertisers),
                selectedFilterBean.isThumbsUp == true
            )
        )

        merchantFilterList.add(
            C2CMerchantFilterType(
                3,
                binding.root.context.getString(R.string.verified_advertisers),
                selectedFilterBean.isMerchant == true
            )
        )

        merchantFilterList.add(
            C2CMerchantFilterType(
                4,
                binding.root.context.getString(R.string.my_recent_transactions),
                selectedFilterBean.isTraded == true
            )
        )

        merchantFilterList.add(
            C2CMerchantFilterType(
                5,
                binding.root.context.getString(R.string.followed_advertisers),
                selectedFilterBean.isFollowed == true
            )
        )

        // The option with id 6 is offered only when tradeType is 1. Its checked state comes from
        // merchantTag being non-empty rather than from a Boolean.
        if (viewModel.tradeType == 1) {
            merchantFilterList.add(
                C2CMerchantFilterType(
                    6,
                    binding.root.context.getString(R.string.otc_trusted_advertiser),
                    selectedFilterBean.merchantTag.orEmpty()
                        .isNotEmpty()
                )
            )
        }

        val payMethodFilterList = ArrayList<PayMethodFilterType>()

        // payMethod holds the chosen method ids joined by commas. For example, "3,7" splits into
        // ["3","7"], so methods 3 and 7 open checked.
        val selectPayMethod = selectedFilterBean.payMethod?.split(",")

        // Id "-1" is the "All" entry. It is checked when payMethod is null or empty.
        payMethodFilterList.add(
            PayMethodFilterType(
                "-1",
                binding.root.context.getString(R.string.all),
                "#119E5F",
                selectedFilterBean.payMethod.orEmpty().isEmpty()
            )
        )

        viewModel
            .payMethods
            .filter { viewModel.selectedFiat?.supportPayments?.contains(it.payMethodId.toString()) == true }
            .forEach {
                val payMethodId = it.payMethodId.toString()
                payMethodFilterList.add(
                    PayMethodFilterType(
                        payMethodId, it.name, it.color ?: "#119E5F", selectPayMethod?.contains(
                            payMethodId
                        ) == true
                    )
                )
            }

        val dialog = C2CFilterDialog(
            binding.root.context,
            merchantFilterList,
            payMethodFilterList,
            { OtcC2CFragmentCallback(fragment = this, kind = 1)(it) },
            { OtcC2CFragmentCallback(fragment = this, kind = 2)(it) }
        )
        dialog.show()
    }

    override fun observeData() {
        val stateFlow = viewModel.state
        // Each collector runs only while the view is STARTED and restarts on every start.
        // collectLatest drops a pending update if a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.mapNotNull { it.hideFilterPoint }.distinctUntilChanged().collectLatest { hide ->
                    if (hide) {
                        binding.ivFilterPoint.visibility = View.GONE
                    } else {
                        binding.ivFilterPoint.visibility = View.VISIBLE
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.mapNotNull { it.otcFiatBean }.distinctUntilChanged().collectLatest { fiatBean ->
                    binding.tvFait.text = fiatBean.shortName
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Unlike the two collectors above, null is kept here, because the list is reset to
                // null in the state once it has been handled.
                stateFlow.map { it.otcTradeConfigCurrency }.distinctUntilChanged().collectLatest { currencies ->
                    if (currencies != null) {
                        if (currencies.isEmpty()) {
                            binding.etSearch.visibility = View.GONE
                            binding.ivFilter.visibility = View.GONE
                            binding.tvFilter.visibility = View.GONE
                            binding.ivFilterPoint.visibility = View.GONE
                            // An empty list means no coins for the chosen fiat. The search and
                            // filter controls are hidden and the invalid-fiat panel is shown
                            // instead.
                            binding.clInvalidFaitContainer.visibility = View.VISIBLE
                        } else {
                            binding.etSearch.visibility = View.VISIBLE
                            binding.ivFilter.visibility = View.VISIBLE
                            binding.tvFilter.visibility = View.VISIBLE

                            // Read directly from the state because the empty branch may have
                            // hidden the point. The hideFilterPoint collector, filtered by
                            // distinctUntilChanged, would not emit again to restore it.
                            if (viewModel.state.value.hideFilterPoint == true) {
                                binding.ivFilterPoint.visibility = View.GONE
                            } else {
                                binding.ivFilterPoint.visibility = View.VISIBLE
                            }

                            binding.clInvalidFaitContainer.visibility = View.GONE
                            generateFragments(currencies)
                        }
                        // Consumes the list so it is handled once. A later emission of an equal
                        // list then still passes distinctUntilChanged and rebuilds the pages.
                        viewModel.mutableState.update { it.copy(otcTradeConfigCurrency = null) }
                    }
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataAnalysis.trackEvent("otc_AdList_view", emptyMap())
        // Started in onCreate, so these run once per fragment instance and are not repeated when
        // only the view is recreated.
        viewModel.startObservers()
        viewModel.fetchOtcCurrencies()
        viewModel.fetchOtcPayMethods()
    }

    /**
     * Each currency gets a new C2CListFragment whose "currency_id" argument is its coinId. A null
     * list clears every page.
     */
    private fun generateFragments(currencies: List<OtcTradeConfigCurrency>?) {
        fragments.clear()
        currencies?.forEach { currency ->
            val args = Bundle()
            args.putString("currency_id", currency.coinId)

            val fragment = C2CListFragment()
            fragment.arguments = args
            fragments.add(fragment)
        }

        pagerAdapter.currencies.clear()
        pagerAdapter.currencies.addAll(currencies.orEmpty())
        pagerAdapter.replaceFragments(fragments)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops a pending debounced search, since it reads binding after the view is gone.
        mainHandler.removeCallbacks(searchRunnable)
    }

    override fun onResume() {
        super.onResume()
        // The adapter is null on the first resume and after every onStop, so this runs on each
        // return to the foreground.
        if (binding.viewpagerContent.adapter == null) {
            binding.viewpagerContent.adapter = pagerAdapter
            tabLayoutMediator = TabLayoutMediator(binding.currencyTablayout, binding.viewpagerContent, MultiDispatcher(this, 10))
            tabLayoutMediator?.attach()
        }
    }

    override fun onStop() {
        super.onStop()
        // The adapter is detached on every stop, so onResume finds it null and attaches it again.
        // It also attaches a fresh TabLayoutMediator each time, so the previous one is detached here.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        binding.viewpagerContent.adapter = null
    }

    inner class C2CPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {

        /**
         * Prebuilt pages handed in by replaceFragments. createFragment returns these instances as
         * they are instead of creating new ones.
         */
        private var fragments: List<Fragment> = emptyList()
        /**
         * Ids of the current pages. containsItem checks this list so FragmentStateAdapter can tell
         * which of its saved fragments are still valid.
         */
        private val fragmentIds = ArrayList<Long>()

        val currencies = ArrayList<OtcTradeConfigCurrency>()

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun getItemId(position: Int): Long {
            // The id is the page instance's hashCode, so each rebuild produces new ids. A negative
            // position or an empty list yields 0.
            return if (position >= 0 && fragments.isNotEmpty()) fragments[position].hashCode().toLong() else 0L
        }

        /**
         * After a rebuild, the old pages' ids are missing from fragmentIds. For example, replacing
         * pages for coins A and B with one for C makes the ids of A and B unknown, so
         * FragmentStateAdapter removes those fragments.
         */
        override fun containsItem(itemId: Long): Boolean {
            return fragmentIds.contains(itemId)
        }

        fun replaceFragments(fragments: List<Fragment>) {
            this.fragments = fragments

            // The ids must be refreshed before notifyDataSetChanged, since the adapter checks
            // containsItem while it handles that change.
            fragmentIds.clear()
            fragmentIds.addAll(fragments.map { it.hashCode().toLong() })

            notifyDataSetChanged()
        }
    }

    companion object
}
