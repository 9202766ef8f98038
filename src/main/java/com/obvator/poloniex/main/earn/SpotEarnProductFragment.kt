/*
 * Shows spot earn products with a summary of total value and last-day profit, a recommendation
 * strip, tabs, a search box and auto-subscribe controls. setUpViews wires the views once.
 * observeData starts many collectors on the view model's state flow, and each one renders part of
 * the screen. User actions go back to the view model, mostly as calls launched on its scope. The
 * fragment also keeps its own search keyword, balance visibility and active flag, which the
 * collectors read alongside the state. Tapping a product opens a subscribe screen for signed-in
 * users and starts login for everyone else.
 */
package com.obvator.poloniex.main.earn

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.airbnb.lottie.LottieDrawable
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.MoneyFormatter
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.extensions.isNegative
import com.velrivex.poloniex.domain.extensions.isPositive
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.spotearn.SpotEarnManager
import com.google.android.material.tabs.TabLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SpotEarnProductControllerBinding
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.earn.subscribe.SpotEarnSubscribeFragment
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.belbetor.common.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Most state collectors run on the view's lifecycle scope, so they keep running while the view is
 * stopped and end when the view is destroyed. Only the product list also stops while the view is stopped.
 */
class SpotEarnProductFragment : BaseFragment<SpotEarnProductControllerBinding, SpotEarnProductVM>(SpotEarnProductControllerBinding::inflate) {

    companion object {
        const val classInit = 0
        const val INITIAL_TAB_POSITION: Int = 0
    }

    /**
     * Created with the fragment, so the init block can attach its callbacks before any view
     * exists.
     */
    private val adapter: SpotEarnProductAdapter = SpotEarnProductAdapter()

    @Inject
    lateinit var navigationManager: NavigationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var spotEarnManager: SpotEarnManager

    /**
     * Set in onStart and cleared in onDestroy. The tab and search collectors check it before they
     * push state into the views.
     */
    private var isActive:Boolean = false
    private var selectedTab: TabLayout.Tab? = null
    /**
     * An empty string means no search. It is filled from the "search" argument in onStart and from
     * the search box, and it is passed to filterProductList on every state emission.
     */
    private var searchKeyword: String = ""
    /**
     * Toggled by the eye icon. It is passed inverted as maskAmount, so false masks both money
     * texts.
     */
    private var balanceVisible:Boolean = true

    /**
     * These callbacks read viewModel only when a row is clicked, which is after the view exists.
     * The checkbox call runs on the view model's scope, so it is not tied to the fragment's view.
     */
    init {

        adapter.onItemClicked = { data: SpotEarnProductAdapter.Data -> openSubscribe(data.data.productId, data.data.subscribeCurrencyName) }
        adapter.onSubscribeClicked = { productId: String, currency: String -> openSubscribe(productId, currency) }
        adapter.onCheckedChanged = { data: SpotEarnProductAdapter.Data ->
            viewModel.viewModelScope.launch {
                viewModel.onCheckboxChecked(
                    data.data,
                    data.checked
                )
            }
        }
    }

    override fun getStatusBarColor(): Int? {
        return getThemeColor(
            R.attr.design_light_white__dark_gray800, requireContext(), R.color.white
        )
    }

    /**
     * The root gets the status bar height as top padding. The list keeps its other padding and
     * takes the navigation bar height at the bottom, so the last rows can scroll above that bar.
     */
    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, bottomBottomNavigationBarHeight: Int) {
        binding.root.setPadding(0, statusBarHeight, 0, 0)
        binding.listProduct.setPadding(
            binding.listProduct.paddingLeft,
            binding.listProduct.paddingTop,
            binding.listProduct.paddingRight,
            bottomBottomNavigationBarHeight
        )
    }

    /**
     * Signed-in users get a SpotEarnSubscribeFragment with product_id and currency arguments,
     * handed to CommonController.addFragment. If that hook is null, the safe call does nothing.
     * Anyone not signed in is sent to the native login.
     */
    fun openSubscribe(productId: String, currency: String) {

        if (viewModel.isLoggedIn()) {
            CommonController.addFragment?.invoke(SpotEarnSubscribeFragment().apply {
                arguments = Bundle().apply {
                    putString("product_id", productId)
                    putString("currency", currency)
                }
            })

        } else {
            launchLogin(LoginLauncher.Native(activity))
        }
    }

    /**
     * Reads the state's current value rather than a collected copy, so the eye toggle can call it
     * too. When lastDayProfit is null, the text keeps whatever it showed before. RAW format keeps
     * the sign, so a negative amount is shown as the formatter produced it.
     */
    fun updateLastProfit() {
        viewModel.state.value.lastDayProfit?.let {
            var strProfit = MoneyFormatter.format(
                requireContext(),
                it.amount,
                sharedPreferences.getCurrency(),
                MoneyFormatter.CurrencyType.FIAT,
                MoneyFormatter.MoneyFormat.RAW,
                commaGrouping = true,
                absoluteValue = false,
                maskAmount = !balanceVisible
            )
            // A positive amount is shown in green with a plus prefix.
            if (it.amount.isPositive) {
                binding.tvLastProfit.setTextColor(
                    getThemeColor(
                        R.attr.design_greenLine,
                        requireContext(),
                        R.color.design_GRN900
                    )
                )
                strProfit = "+$strProfit"
            } else if (it.amount.isNegative) {

                binding.tvLastProfit.setTextColor(
                    getThemeColor(
                        R.attr.design_redLine,
                        requireContext(),
                        R.color.design_RED900
                    )
                )
            } else {
                // A zero amount also gets a plus prefix, but it is shown in gray. An amount of 0
                // therefore reads as a plus sign followed by the formatted zero.
                strProfit = "+$strProfit"
                binding.tvLastProfit.setTextColor(
                    requireContext().getColor(R.color.design_gray500)
                )
            }
            binding.tvLastProfit.text = strProfit
        }
    }

    /**
     * Uses SYMBOL format with the currency stored in preferences. When totalFiat is null, the last
     * text stays on screen.
     */
    fun updateTotalAmount() {
        viewModel.state.value.totalFiat?.let {
            var total = MoneyFormatter.format(
                requireContext(),
                it.amount,
                sharedPreferences.getCurrency(),
                MoneyFormatter.CurrencyType.FIAT,
                MoneyFormatter.MoneyFormat.SYMBOL,
                commaGrouping = true,
                absoluteValue = false,
                maskAmount = !balanceVisible
            )
            binding.tvAmountCypto.text = total
        }

    }
    override fun observeData() {
        // On every emission this collector refreshes both money texts and the recommendation
        // strip. It also asks the view model to filter with the fragment's current keyword.
        lifecycleScope.launch {
            viewModel.state.collect {
                updateLastProfit()
                updateTotalAmount()
                binding.layoutRecommend.isVisible = it.productColumnState
                binding.layoutRecommend.setBigItem(it.topRateProductsLeft)
                viewModel.filterProductList(it, searchKeyword)
            }
        }

        // The product list is collected only while the view is at least started.
        val productListFlow = viewModel.state.map { it.productList }.distinctUntilChanged()
        // The owner is captured once so that the launch and repeatOnLifecycle both use the same
        // view lifecycle. Because of distinctUntilChanged, the adapter only gets a list when
        // productList itself changes.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                productListFlow.collect {
                    adapter.setDataList(it)
                }
            }
        }
        // Reverses the loading state set at the end of this method, hiding the animation and
        // showing the list. Later emissions repeat the same assignments.
        lifecycleScope.launch {
            viewModel.state.collect {
                binding.loading.visibility = View.GONE
                binding.pullToRefresh.visibility = View.VISIBLE
            }
        }
        // The total-value text is shown or hidden based on whether lastDayProfit exists, not on
        // totalFiat.
        lifecycleScope.launch {
            viewModel.state.collect {
                it.lastDayProfit?.let {
                    binding.tvAmountCypto.visibility = View.VISIBLE
                } ?: run {
                    binding.tvAmountCypto.visibility = View.GONE
                }

            }
        }
        lifecycleScope.launch {
            viewModel.state.collect {
                binding.pullToRefresh.isRefreshing = it.pullToRefreshState
            }
        }
        // A toast appears only when errorMessage is set and runningLoader is one of the four
        // listed values. Any other loader ignores the message. Each new emission that still
        // carries the message and one of those loaders shows the toast again.
        lifecycleScope.launch {
            viewModel.state.collect {
                it.errorMessage?.let { msg ->
                    when (it.runningLoader) {
                        SpotEarnProductVM.HUD.SELECT_LIST_HEADER -> {
                            Toast.makeText(requireContext(),msg, Toast.LENGTH_SHORT).show()
                        }
                        SpotEarnProductVM.HUD.ENABLE_ALL_SUBSCRIBE -> {
                            Toast.makeText(requireContext(),msg, Toast.LENGTH_SHORT).show()
                        }
                        SpotEarnProductVM.HUD.DISABLE_ALL_SUBSCRIBE -> {
                            Toast.makeText(requireContext(),msg, Toast.LENGTH_SHORT).show()
                        }
                        SpotEarnProductVM.HUD.QUERY_AUTO_SUBSCRIBE_SWITCH -> {
                            Toast.makeText(requireContext(),msg, Toast.LENGTH_SHORT).show()
                        }
                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.state.collect {
                // The checkbox follows the stored auto-earn switch. The entry row below shows for
                // signed-in users only.
                it.enableEarnAutoSwitch.let {
                    binding.cbMatchAssets.setIsChecked(it)
                }
            }
        }

        lifecycleScope.launch {
            viewModel.state.collect {
                // The auto-earn entry row is shown only when islogin is true.
                binding.clAutoEarnEnter.visibility = if (it.islogin) View.VISIBLE else View.GONE
            }
        }

        lifecycleScope.launch {
            viewModel.state.collect {
                if(isActive) {
                    it.selectedTab?.let {
                        // Comparing with the tab that is already selected stops the same tab from
                        // being selected again. Calling selectTab fires onTabSelected, which
                        // forwards the tab to changeTab.
                        if (it != binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition)) {
                            binding.tabLayout.selectTab(it)

                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.state.collect {
                if(isActive) {
                    // Restores a keyword, for example one from the "search" argument, into an
                    // empty or different search box and switches to tab 1. setText fires
                    // afterTextChanged, which stores the same keyword and starts the search. After
                    // that the box matches the keyword, so this branch stops running.
                    if (searchKeyword != "" && binding.search.viewInput.text.toString() != searchKeyword) {
                        binding.tabLayout.getTabAt(1)?.select()
                        binding.search.viewInput.setText(searchKeyword)
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.state.collect {
                // The auto-earn switch follows isAutoSubscribeAllSelected.
                binding.switchAutoEarn.setIsChecked(it.isAutoSubscribeAllSelected)
            }
        }

        lifecycleScope.launch {
            viewModel.state.collect {
                updateTotalAmount()
            }
        }

        // The loading animation is shown and the list hidden until the state collector above
        // reverses both.
        binding.loading.visibility = View.VISIBLE
        binding.pullToRefresh.visibility = View.GONE
        binding.loading.playAnimation()

        // Loads the session on the view model's scope once the collectors are in place.
        viewModel.viewModelScope.launch { viewModel.getSession() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the flag stops the tab and search collectors from touching the views. The
        // adapter is then released.
        isActive = false
        adapter.release()

    }

    override fun onResume() {
        super.onResume()
        // Checks the auto-subscribe switch again each time the screen resumes.
        viewModel.viewModelScope.launch { viewModel.checkEarnAutoSubscribeSwitch() }

    }

    override fun onStart() {
        super.onStart()
        binding.toolbar.setupToolbar(
            toolbarMode = ToolbarMode.BACK, onNavigationClicked = {
                activity?.onBackPressed()
            })
        // Only a non-empty "search" argument replaces the keyword. A missing or empty one leaves
        // the current keyword as it is.
        val search = arguments?.getString("search")
        if(search?.isNotEmpty() == true) {
            searchKeyword = search
        }
        // Set last, after the keyword is read, so the search collector sees both at once.
        isActive = true
    }

    override fun setUpViews() {
        binding.listProduct.adapter = adapter
        binding.listProduct.itemAnimator = null
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewModel.changeTab(tab)
                // Only the tab at position 2 turns on isFlexibleMax in the adapter.
                adapter.isFlexibleMax = tab?.position == 2
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // Tapping the tab that is already selected scrolls the list back to the top.
                binding.listProduct.smoothScrollToPosition(0)
            }
        })

        binding.pullToRefresh.setListener {
            viewModel.refreshData()
        }

        binding.layoutRecommend.onItemclicked = {
            openSubscribe(it.productId, it.subscribeCurrencyName)
        }

        // A banner's link opens inside the app.
        binding.layoutRecommend.onPicClicked = {
            navigationManager.handleInternalUri(Uri.parse(it)).subscribe()
        }

        // Every checkbox change is sent straight to setAutoSubscribe.
        binding.cbMatchAssets.setOnCheckedChangedAction {
            viewModel.viewModelScope.launch {
                viewModel.setAutoSubscribe(it)
            }
        }

        binding.search.viewInput.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.listProduct.smoothScrollToPosition(0)
                // Gaining focus scrolls the list to the top and lets the view model update the
                // column state.
                viewModel.updateColumnState()
            }
        }
        ViewUtils.onClick(binding.ivEye) {
            // Show or hide the balance amounts.
            balanceVisible = !balanceVisible
            updateLastProfit()
            updateTotalAmount()
        }
        ViewUtils.onClick(binding.layoutAccount) {
            // Tapping the account area loads the session again.
            viewModel.viewModelScope.launch { viewModel.getSession() }
        }

        binding.search.viewInput.textSize = 12F
        binding.search.viewInput.hint = getString(R.string.search_coin)
        // The theme preference picks which loading animation to use. It loops until the loading
        // view is hidden.
        val animationPath = if (sharedPreferences.isDarkThemeEnabled()) {
            "loading_earn_dark.json"
        } else {
            "loading_earn_light.json"
        }
        binding.loading.setAnimation(animationPath)
        binding.loading.repeatCount = LottieDrawable.INFINITE

        binding.search.viewInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // An empty box clears the keyword and moves the view model to tab 0. Any text moves it
            // to tab 1. setTab is called only when the selected tab differs. For example, typing
            // "b" on tab 0 selects tab 1, and clearing the box returns to tab 0. The search itself
            // and the column-state check then run for every edit.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    searchKeyword = ""
                     if (binding.tabLayout.selectedTabPosition != 0) {
                       viewModel.setTab(0)
                    }
                } else {
                    searchKeyword = s.toString()
                    if (binding.tabLayout.selectedTabPosition != 1) {
                        viewModel.setTab(1)
                    }
                }
                viewModel.viewModelScope.launch {
                    viewModel.onInputSearch(searchKeyword)
                }
                viewModel.setColumnStateIfNeeded()

            }
        })

        binding.autoEarn.setOnClickListener {
            viewModel.viewModelScope.launch {
                // Sends the switch's current checked state to onAllCheckboxChecked.
                viewModel.onAllCheckboxChecked(binding.switchAutoEarn.currentChecked)
            }
        }

        binding.ivAutoEarnSet.setOnClickListener {
            viewModel.viewModelScope.launch {
                // Sends the checkbox's current state to setAutoSubscribe again.
                viewModel.setAutoSubscribe(binding.cbMatchAssets.currentChecked)
            }
        }

        binding.switchAutoEarn.setClickInterceptorAction {
            // Touching the switch scrolls the list back to the top.
            binding.listProduct.smoothScrollToPosition(0)
            false
        }

    }
}
