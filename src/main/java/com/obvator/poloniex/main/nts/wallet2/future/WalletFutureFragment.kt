/*
 * Shows the futures wallet page. It binds each field of the view model's state flow to a view and
 * forwards taps to view model methods. `setUpViews` builds the grid, click handlers and currency
 * sheet with an empty `items` list. `loadLazily` then starts one collector per state field, and
 * the `assets` collector refills that same list. `selectedCurrency` is written both by the
 * `walletType` collector and by the currency sheet. `currentScreen` is written by the
 * bottom-navigation collector and read in `onResume`, which refreshes the balance only after the
 * lazy load has run.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.velrivex.design.widgets.ListViewBottomSheet
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.CurrencySelectionType
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.obvator.poloniex.R
import com.obvator.poloniex.candlestick.utils.SizeUtil
import com.obvator.poloniex.databinding.FragmentWalletFutureBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.nts.wallet2.WalletContainerFragment
import com.obvator.poloniex.main.nts.wallet2.future.adapter.WalletFutureDetailAdapter
import com.obvator.poloniex.main.nts.wallet2.future.bean.WalletFutureDetailItem
import com.obvator.poloniex.main.nts.wallet2.widget.CurrencyPopWindow
import com.obvator.poloniex.utils.GridSpaceItemDecoration
import com.belbetor.common.BaseLazyLoadFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

class WalletFutureFragment : BaseLazyLoadFragment<FragmentWalletFutureBinding, WalletFutureNewViewModel>(
    FragmentWalletFutureBinding::inflate
) {
    companion object {
        /**
         * Fallback page index for when the parent is not a `WalletContainerFragment`; because 0 is
         * never 2, `onResume` then skips the balance fetch.
         */
        const val DEFAULT_INDEX = 0
    }

    val adapter by lazy { WalletFutureDetailAdapter() }


    /**
     * The adapter is given this exact instance in `setUpViews`, so the `assets` collector refills
     * it in place rather than replacing it.
     */
    val items = arrayListOf<WalletFutureDetailItem>()
    var currencyPopWindow: CurrencyPopWindow? = null
    private var bottomSheet: ListViewBottomSheet? = null

    /**
     * Set from the state's `currencyUnit`; a null unit is stored as an empty string.
     */
    var cachedCurrencyUnit = ""

    var searchText = ""

    var isFirstLoad = true


    @Inject
    internal lateinit var sharedPreferences: SharedPreferences

    @Inject
    internal lateinit var navigationManager: NavigationManager

    @Inject
    internal lateinit var serverManager: ServerManager

    /**
     * Stays null until `walletType` first emits or the sheet is used, and while it is null the
     * `binding.n` tap does nothing.
     */
    var selectedCurrency: String? = null
    var currentScreen: BottomNavigationScreen? = null

    override fun loadLazily() {
        // `mapNotNull` drops null wallet types, so this collector can set `selectedCurrency` but
        // never clears it back to null.
        val walletType = viewModel.state.mapNotNull { it.walletType }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                walletType.collect {
                    selectedCurrency = it
                }
            }
        }

        // Track the selected bottom navigation tab on the main thread
        val bottomScreens = navigationManager.bottomScreens.onBackpressureLatest()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .asFlow()
        // Collectors below use the view's lifecycle owner, so they are cancelled when the view is
        // destroyed, even if the fragment itself lives on.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                bottomScreens.collect {
                    currentScreen = it
                }
            }
        }

        owner.lifecycleScope.launch {
            // Not wrapped in `repeatOnLifecycle`, so navigation strings are still handled while
            // the view is stopped. Each is parsed as a Uri and the resulting stream is subscribed
            // to at once.
            viewModel.navigation.collect { navigationManager.handleInternalUri(Uri.parse(it)).subscribe() }
        }

        // `distinctUntilChanged` means `binding.p` is rewritten only when the balance text
        // actually changes, not on every state emission.
        val totalBalance = viewModel.state.map { it.totalBalance }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                totalBalance.collect {
                    binding.p.text = it
                }
            }
        }

        val isLoading = viewModel.state.map { it.isLoading }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            // Collected only while RESUMED, so the loading animation is not started or stopped
            // while the page is merely started. When the page pauses, collection stops with the
            // last visibility left as it was.
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                isLoading.collect {
                    binding.l.isVisible = it
                    if (it) binding.l.playAnimation() else binding.l.cancelAnimation()
                }
            }
        }

        val assets = viewModel.state.map { it.assets }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                assets.collect {
                    // Clearing and re-adding keeps the adapter's reference valid. `setBackupDate`
                    // receives the new items before `setList` shows them.
                    items.clear()
                    items.addAll(it)
                    adapter.setBackupDate(items)
                    adapter.setList(items)
                }
            }
        }

        val isEmpty = viewModel.state.map { it.isEmpty }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                isEmpty.collect {
                    binding.e.isVisible = it
                }
            }
        }

        val currencyUnit = viewModel.state.map { it.currencyUnit }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                currencyUnit.collect {
                    cachedCurrencyUnit = it.orEmpty()
                }
            }
        }

        val isLogin = viewModel.state.map { it.isLogin }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                isLogin.collect {
                    binding.u.isVisible = !it
                }
            }
        }

        val extensionLink = viewModel.state.map { it.extensionLink }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                extensionLink.collect {
                    // The banner is visible exactly when the state carries a non-null
                    // `extensionLink`.
                    binding.c.isVisible = it != null
                }
            }
        }

        val isBalanceHidden = viewModel.state.map { it.isBalanceHidden }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                isBalanceHidden.collect {
                    binding.j.isSelected = it
                }
            }
        }

        // `filter` runs before `distinctUntilChanged`, so blank messages cannot separate
        // duplicates. For example, states carrying "A", "", "A" become "A", "A" after filtering,
        // and only the first "A" is toasted.
        val toastMessage = viewModel.state.map { it.toastMessage }
            .filter { !it.isNullOrEmpty() }
            .distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                toastMessage.collect {
                    Toast.makeText(requireContext(), it.orEmpty(), Toast.LENGTH_SHORT).show()
                }
            }
        }

        val isSearchEnabled = viewModel.state.map { it.isSearchEnabled }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                isSearchEnabled.collect {
                    binding.a.isVisible = it
                }
            }
        }

        val isRefreshing = viewModel.state.map { it.isRefreshing }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                isRefreshing.collect {
                    // This collector only stops the animation when refreshing ends; starting and
                    // showing the animation is left to the `isLoading` collector.
                    if (!it) binding.l.cancelAnimation()
                }
            }
        }

        val hasPosition = viewModel.state.map { it.hasPosition }.distinctUntilChanged()
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                hasPosition.collect {
                    binding.t.isVisible = it
                }
            }
        }
    }



    override fun onResume() {
        // `loaded` guards against fetching before `loadLazily` has run. `super.onResume()` is
        // called only after the check.
        if (loaded) {
            val index =
                (parentFragment as? WalletContainerFragment)?.getCurrentPageIndex() ?: DEFAULT_INDEX
            // The balance is fetched only when this page is index 2 of the parent and the bottom
            // tab is Wallet. If the parent is missing (index 0) or no tab has been emitted yet
            // (`currentScreen` is null), nothing is fetched.
            if (index == 2) {
                if (currentScreen == BottomNavigationScreen.Wallet) {
                   viewModel.fetchBalance()
                }
            }
        }
        super.onResume()
    }

    override fun setUpViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // `Resources.getFont(int)` exists only from API 26, so older devices keep the default
            // typeface.
            binding.p.typeface = resources.getFont(R.font.roboto_mono_medium)
        }
        // Two columns; the item decoration below is given the same span count of 2 so its spacing
        // lines up with the grid.
        binding.b.layoutManager = GridLayoutManager(binding.a.context, 2)
        // The list starts empty; the lazily loaded assets fill it.
        adapter.setList(items)
        binding.b.adapter = adapter
        binding.b.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                SizeUtil.dpToPx(24f),
                SizeUtil.dpToPx(16f)
            )
        )
        // Each query is stored and passed to the adapter's fuzzy search. `isFirstLoad` becomes
        // false on the first call and is never set back to true here.
        binding.a.setListener {
            isFirstLoad = false
            searchText = it
            adapter.fuzzySearch(it)
        }

        binding.j.setOnClickListener {
            viewModel.onTransferClicked()
        }

        binding.k.setOnClickListener {
            viewModel.onHistoryClicked()
        }

        binding.t.setOnClickListener {
            viewModel.onTradeClicked()
        }

        binding.u.setOnClickListener {
            viewModel.onLoginClicked()
        }


        binding.e.onBtnClicked = {
            viewModel.onDepositClicked()
        }

        bottomSheet = ListViewBottomSheet(requireContext()).also { sheet ->
            sheet.list = (
                listOf(
                    CurrencySelectionType.CNY.value,
                    CurrencySelectionType.EUR.value,
                    CurrencySelectionType.GBP.value,
                    CurrencySelectionType.JPY.value,
                    CurrencySelectionType.KRW.value,
                    CurrencySelectionType.USD.value,
                    CurrencySelectionType.INR.value
                )
            )
            // The tapped position indexes the same `sheet.list` shown above, so the chosen value
            // is one of the seven currency codes. `orEmpty()` cannot turn it into an empty string
            // here, because it was assigned on the previous line.
            sheet.setOnItemClickListener { _, _, position, _ ->
                selectedCurrency = sheet.list[position]
                sheet.dismiss()
                viewModel.setWalletType(selectedCurrency.orEmpty())
            }
            // Passes null as the negative button text.
            sheet.setNegButtonText(null)
        }

        binding.n.setOnClickListener {
            // The sheet opens only once a currency is known, so the sheet and the state agree on
            // which wallet type is current.
            if (selectedCurrency == null) return@setOnClickListener
            bottomSheet?.show()
        }
        // The loading animation loops until cancelled. Its file is chosen from the dark-theme
        // preference only when the views are set up.
        binding.l.repeatCount = LottieDrawable.INFINITE
        binding.l.setAnimation(if(sharedPreferences.isDarkThemeEnabled()){
            "wallet_tab_loading_dark.json"
        }else{
            "wallet_tab_loading_light.json"
        })

        // The banner tap is forwarded as is; whether the banner is visible is decided by the
        // `extensionLink` collector.
        binding.c.setOnClickListener {
            viewModel.onBannerClicked()
        }


    }
}
