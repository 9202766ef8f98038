/*
 * Shows the spot wallet page: balances, totals, a margin summary, a searchable asset list, and
 * buttons that hand clicks to helper listener objects. setUpViews wires the views, listeners,
 * bottom sheet and adapter, and loadLazily then starts collectors on the view model's state. Each
 * collector maps one field of the state, drops repeated values and either updates a view or copies
 * the value into a public field of the fragment. The helper listeners receive the fragment itself,
 * so those copied fields are how they read the current state. Search text typed by the user goes
 * back to the view model through searchNewData.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.content.SharedPreferences
import android.os.Build
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.CurrencySelectionType
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletSpotBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.deposit2.coinlist.DepositCoinListClickListener2
import com.obvator.poloniex.main.nts.wallet2.earn.SheetItemClickListener
import com.obvator.poloniex.main.nts.wallet2.widget.CurrencyPopWindow
import com.belbetor.common.BaseLazyLoadFragment
import eightbitlab.com.blurview.RenderScriptBlur
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The view model's state flow drives all UI updates here; the fragment writes nothing back into
 * that state except through view model calls.
 */
class WalletSpotFragment : BaseLazyLoadFragment<FragmentWalletSpotBinding, WalletSpotNewViewModel>(
    FragmentWalletSpotBinding::inflate
) {

    /**
     * Assigned in setUpViews, which must run before the first list emission reaches the items
     * collector, or that collector throws on the uninitialised property.
     */
    lateinit var adapterNew: WalletSpotAdapterNew
    lateinit var listBottomSheet: ListViewBottomSheet
    lateinit var currencyPopWindow: CurrencyPopWindow

    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var customerManager: CustomerManager
    @Inject
    lateinit var navigationManager: NavigationManager
    @Inject
    lateinit var serverManager: ServerManager

    /**
     * Read from preferences in setUpViews; the default of true means the margin part is shown
     * until a stored value says otherwise.
     */
    var showMarginPart: Boolean = true
    /**
     * Starts as an empty string, but the state can set it to null, so readers must handle both.
     */
    var searchText: String? = ""
    var currencyFilter: String? = ""
    /**
     * A private copy of the last list sent to the adapter, kept so the bottom screen collector can
     * tell whether anything has loaded yet.
     */
    val items = arrayListOf<Any>()
    /**
     * Together with earnLabel and marginArrowLabel, only written here from the state; nothing in
     * this class reads them.
     */
    var walletTitle: String? = null
    var earnLabel: String? = null
    var marginArrowLabel: String? = null
    var sortOrder: String? = null
    var selectedCurrency: String? = null
    var balanceFilter: String? = null
    /**
     * Written before the switch is updated, so a checked-change listener reading this fragment
     * sees the new value.
     */
    var hideSmallBalances: Boolean = true

    override fun onResume() {
        // Collectors are relaunched only after loadLazily has run at least once; before that there
        // is no data to refresh.
        if (loaded) {
            viewModel.launchDataCollectors()
        }
        super.onResume()
    }

    override fun loadLazily() {
        // Bottom navigation changes: load the wallet data if nothing is shown yet
        com.jallelor.sdk.SdkHelpers.toMainThreadFlow(
            navigationManager.bottomScreens.onBackpressureLatest().distinctUntilChanged(),
            "observeOn(...)"
        ).let { flow ->
            val owner = viewLifecycleOwner
            // Each bottom screen change loads data only while the list is still empty. For
            // example, a switch to another tab and back with 12 rows shown does nothing.
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect {
                        if (items.isEmpty()) {
                            viewModel.launchDataCollectors()
                        }
                    }
                }
            }
        }

        // Loading state of the page
        viewModel.state.map { it.loadingStateNew }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                // Collected only while RESUMED, so a state change that happens while the page is
                // merely started is applied on the next resume.
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    flow.collect { state ->
                        binding.heavyPb.isVisible = false
                        // Loading shows the animation, Failed shows the error view, and any other
                        // state hides both.
                        binding.loadingAnimationView.isVisible = state == WalletSpotState.LoadingState.Loading
                        binding.loadNewHomeErrorView.root.isVisible = state == WalletSpotState.LoadingState.Failed
                    }
                }
            }
        }

        // Estimated total value
        viewModel.state.map { it.estimatedTotalValue }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { value ->
                        binding.skeletonTotalValueTxt.isInvisible = value != null
                        binding.estimatedTotalValueTxt.isInvisible = value == null
                        value?.let {
                            // Underscores are removed before display, so "1_234.56" shows as
                            // "1234.56".
                            binding.estimatedTotalValueTxt.text = it.replace("_", "")
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // This collector runs in the fragment's own scope without repeatOnLifecycle, so it
            // also receives events while the view is stopped.
            viewModel.event.collect { event ->
                if (event is WalletSpotNewViewModel.Event.OnError) {
                    binding.heavyPb.isVisible = false
                    // Every error hides the heavy progress bar, but only type "1" replaces the
                    // loading animation with the error view.
                    if (event.type == "1") {
                        binding.loadingAnimationView.isVisible = false
                        binding.loadNewHomeErrorView.root.isVisible = true
                    }
                }
            }
        }

        // Estimated total value in BTC
        viewModel.state.map { it.estimatedTotalValueInBTC }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { value ->
                        binding.totalEstimateBTCEt.setText(value)
                    }
                }
            }
        }

        viewModel.state.map { it.showSmallBalanceSwitch }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { show ->
                        binding.hideSmallBalanceSwitchView.isVisible = show
                    }
                }
            }
        }

        viewModel.state.map { it.selectedCurrency }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // A null currency is ignored, so the field keeps the last non-null choice.
                    flow.collect { currency ->
                        currency?.let { selectedCurrency = it }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Runs in the fragment's scope once for each call to loadLazily, separate from the
            // view-bound collectors.
            viewModel.refreshActor()
        }

        viewModel.state.map { it.assetsStatus }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { assetsStatus ->
                        walletTitle = assetsStatus
                    }
                }
            }
        }

        viewModel.state.map { it.marginStatus }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { marginStatus ->
                        marginArrowLabel = marginStatus
                    }
                }
            }
        }

        viewModel.state.map { it.earnStatus }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { earnStatus ->
                        earnLabel = earnStatus
                    }
                }
            }
        }

        viewModel.state.map { it.identifyVerificationStatus }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { status ->
                        binding.identifyVerificationLabelTv.isVisible = status != null
                    }
                }
            }
        }

        viewModel.state.map { it.isIdentify }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { isIdentify ->
                        binding.idVerifyHintContainer.isVisible = isIdentify
                    }
                }
            }
        }

        viewModel.state.map { it.items }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { newItems ->
                        items.clear()
                        items.addAll(newItems)
                        adapterNew.setNewData(newItems)
                    }
                }
            }
        }

        viewModel.state.map { it.hideTvBalance }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { hide ->
                        binding.totalEstimateBTCPrefix.isInvisible = hide
                    }
                }
            }
        }

        viewModel.state.map { it.showLoadingView }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                // Both this collector and the loading state collector write heavyPb, so whichever
                // emits last sets its visibility.
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    flow.collect { show ->
                        binding.heavyPb.isVisible = show
                    }
                }
            }
        }

        viewModel.state.map { it.sortOrder }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { order ->
                        sortOrder = order
                    }
                }
            }
        }

        viewModel.state.map { it.balanceFilter }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { filter ->
                        balanceFilter = filter
                    }
                }
            }
        }

        viewModel.state.map { it.hideSmallBalances }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    flow.collect { hide ->
                        hideSmallBalances = hide
                        // Setting isChecked from code fires the switch's checked-change listener
                        // when the value changes, so this path and a user tap reach the same
                        // listener.
                        binding.hideSmallBalanceSwitch.isChecked = hide
                    }
                }
            }
        }

        viewModel.state.map { it.currencyFilter }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    flow.collect { filter ->
                        currencyFilter = filter
                    }
                }
            }
        }

        viewModel.state.map { it.showSensitiveInfo }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { show ->
                        binding.totalEstimateBTCEt.isInvisible = !show
                    }
                }
            }
        }

        // Margin wallet mode: its switch and the margin part follow it; the margin figures and ratio
        val owner = viewLifecycleOwner
        // The margin wallet mode flow skips null values through MapNotNullFlow. Each formatted
        // margin string then goes straight into its TextView.
        launchMarginWalletModeObserver(owner, Lifecycle.State.STARTED, MapNotNullFlow(WalletSpotFragmentMarginWalletModeMap(viewModel.state)))
        launchAndCollectLatest(owner, Lifecycle.State.STARTED, TvAllStrFlow(viewModel.state)) { binding.tvTotalMargin.text = it }
        launchAndCollectLatest(owner, Lifecycle.State.STARTED, TvAvailableStrFlow(viewModel.state)) { binding.tvAvailableMargin.text = it }
        launchAndCollectLatest(owner, Lifecycle.State.STARTED, KeepStrFlow(viewModel.state)) { binding.tvMaintenanceMargin.text = it }
        launchAndCollectLatest(owner, Lifecycle.State.STARTED, DebtStrFlow(viewModel.state)) { binding.tvTotalDebt.text = it }
        launchAndCollectLatest(owner, Lifecycle.State.STARTED, LeverageStrFlow(viewModel.state)) { binding.tvCurrentLeverageRadio.text = it }
        // The ratio is collected in its own coroutine and receives the fragment, so it can update
        // views that a plain text setter cannot.
        owner.lifecycleScope.launch { collectMarginRatio(owner, Lifecycle.State.STARTED, RadioFlow(viewModel.state), this@WalletSpotFragment) }

        // This writes the same searchText field that the text watcher in setUpViews sets, so the
        // field holds whichever value came last.
        viewModel.state.map { it.searchText }.distinctUntilChanged().let { flow ->
            val owner = viewLifecycleOwner
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { text ->
                        searchText = text
                    }
                }
            }
        }
    }

    override fun setUpViews() {
        // Resources.getFont exists only from API 26, so older devices keep the input's default
        // typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // 修改字体
            binding.searchInput.typeface = resources.getFont(R.font.design_sourcesans3_semibold)

        // Blurred header background with the theme's blur overlay colour
        binding.blurView.setupWith(binding.blurContainer, RenderScriptBlur(binding.root.context))
            .setOverlayColor(
                binding.root.context.getThemeColorOrNull(R.attr.design_blur)
                    ?: binding.root.context.getColor(R.color.design_GRY100)
            )

        // A repeat count of -1 loops the loading animation continuously until the view is hidden.
        binding.loadingAnimationView.repeatCount = -1
        // The dark or light asset is chosen once, from preferences at setup, so a theme change
        // takes effect only when setUpViews runs again.
        binding.loadingAnimationView.setAnimation(
            if (sharedPreferences.isDarkThemeEnabled()) "wallet_tab_loading_dark.json"
            else "wallet_tab_loading_light.json"
        )

        binding.appBar.addOnOffsetChangedListener(WalletSpotOffsetChangedListener(this))

        // Both callback arguments are ignored. Any change on the agreement view simply restarts
        // data loading.
        binding.c2cAgreement.setListener { _, _ ->
            viewModel.launchDataCollectors()
        }

        binding.buyCryptoBtn.setOnClickListener(DepositCoinListClickListener2(6))
        // The integer picks the action inside WalletSpotClickListener. The views here use codes 0
        // to 13, each exactly once, so reusing a code would make two views share an action.
        binding.depositBtn.setOnClickListener(WalletSpotClickListener(this, 1))
        binding.withdrawBtn.setOnClickListener(WalletSpotClickListener(this, 2))
        binding.earnBtn.setOnClickListener(WalletSpotClickListener(this, 3))
        binding.transferBtn.setOnClickListener(WalletSpotClickListener(this, 4))
        binding.currencySelector.setOnClickListener(WalletSpotClickListener(this, 5))
        binding.assetOverviewBtn.setOnClickListener(WalletSpotClickListener(this, 6))
        binding.tradeBtn.setOnClickListener(WalletSpotClickListener(this, 7))
        binding.pop.setOnClickListener(WalletSpotClickListener(this, 0))
        // The tip is shown when the preference is missing or true; when it is false the view keeps
        // its layout default.
        if (sharedPreferences.getBoolean("first_show_earn_tip", true)) {
            binding.pop.isVisible = true
        }

        // The interceptor treats only an exact true result as handled; false or null lets the
        // click through.
        binding.depositInterceptView.setClickInterceptorAction { WalletSpotActionCallback(this, 3)() == true }
        binding.buyCryptoInterceptView.setOnClickListener { WalletSpotActionCallback(this, 2)() }

        listBottomSheet = ListViewBottomSheet(requireContext())
        // The seven display currencies, in the order they appear in the bottom sheet; the position
        // tapped maps to this order.
        val currencyItems = listOf(
            CurrencySelectionType.CNY.value,
            CurrencySelectionType.EUR.value,
            CurrencySelectionType.GBP.value,
            CurrencySelectionType.JPY.value,
            CurrencySelectionType.KRW.value,
            CurrencySelectionType.USD.value,
            CurrencySelectionType.INR.value,
        )
        listBottomSheet.list = currencyItems
        listBottomSheet.setOnItemClickListener(SheetItemClickListener(listBottomSheet, this, 4))
        // A null negative-button text is passed so the sheet has no cancel label.
        listBottomSheet.setNegButtonText(null)

        binding.searchView.viewInput.hint = requireContext().getString(R.string.search)
        binding.searchView.ivClearContent.setOnClickListener(WalletSpotClickListener(this, 8))

        binding.hideBalanceIv.setOnClickListener(WalletSpotClickListener(this, 9))
        binding.exposureTipIv.setOnClickListener(WalletSpotClickListener(this, 10))
        binding.smallBalanceTipIv.setOnClickListener(WalletSpotClickListener(this, 11))

        showMarginPart = sharedPreferences.getBoolean("show_margin_part", true)
        binding.marginGroup.isVisible = showMarginPart
        // The arrow points up when the margin part is expanded and down when it is collapsed,
        // matching marginGroup's visibility.
        binding.marginArrowIv.setImageResource(if (showMarginPart) R.drawable.ic_filled_arrow_up else R.drawable.ic_margin_arrow_down)
        binding.marginArrowIv.setOnClickListener(WalletSpotClickListener(this, 12))

        binding.earnEntrance.setOnClickListener(WalletSpotClickListener(this, 13))

        binding.hideSmallBalanceSwitch.setOnCheckedChangeListener(WalletSpotCheckedChangeListener(this))

        // 搜索框
        binding.searchView.viewInput.doOnTextChanged { text, _, _, _ ->
            searchText = text.toString().trim()
            // Each keystroke starts a new search coroutine with the trimmed text. Earlier searches
            // are not cancelled, so several can run at once.
            lifecycleScope.launch {
                viewModel.searchNewData(searchText.orEmpty())
            }
        }

        // Focus changes on the search input are passed to a helper that receives the fragment.
        binding.searchView.viewInput.onFocusChangeListener = WalletSpotFocusListener(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The RecyclerView's own size does not change when the adapter data changes, so list
        // updates skip a relayout of the recycler.
        binding.recyclerView.setHasFixedSize(true)
        adapterNew = WalletSpotAdapterNew().apply {
            // The adapter shows this layout in place of rows when its data is empty.
            setEmptyView(R.layout.search_no_result_spot, binding.recyclerView)
        }
        binding.recyclerView.adapter = adapterNew
        // Row clicks and clicks on views inside a row go to separate instances of the same
        // listener class, both bound to this fragment.
        adapterNew.setOnItemClickListener(WalletSpotItemClickListener(this@WalletSpotFragment))
        adapterNew.setOnItemChildClickListener(WalletSpotItemClickListener(this@WalletSpotFragment))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
