/*
 * Shows one spot earn asset from the view model's state and lets the user go back, redeem,
 * subscribe, toggle auto-subscribe and open further actions. observeData starts four coroutines in
 * lifecycleScope; three of them take the asset item from viewModel.state and redraw parts of the
 * screen. setUpViews connects the toolbar, buttons and switch to listeners, most of which get this
 * fragment. A switch change goes to the view model only when it differs from the state, and the
 * outcome comes back through autoSubscribeToastFlow as a toast or a switch reset.
 */
package com.belbetor.spotearn.assetdetails

import androidx.core.os.bundleOf
import com.belbetor.common.BaseFragment
import com.belbetor.spotearn.R
import com.belbetor.spotearn.databinding.FragmentEarnAssetDetailsBinding
import com.bumptech.glide.Glide
import com.velrivex.design.extensions.ToolbarMode
import com.velrivex.design.extensions.getThemeColorOrNull
import com.velrivex.design.extensions.setupToolbar
import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.spotearn.SpotEarnAssetItem
import com.velrivex.poloniex.domain.navigation.NavigationManager
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EarnAssetDetailsFragment :
    BaseFragment<FragmentEarnAssetDetailsBinding, EarnAssetDetailsViewModel>(
        FragmentEarnAssetDetailsBinding::inflate,
    ) {
    @Inject
    lateinit var navigationManager: NavigationManager
    /**
     * The toolbar's back icon runs this, so it behaves like the system back press, including any
     * callbacks registered with the dispatcher.
     */
    internal val actionCallbacks: () -> Unit = { requireActivity().onBackPressedDispatcher.onBackPressed() }

    override fun getStatusBarColor(): Int? =
        requireContext().getThemeColorOrNull(R.attr.design_light_white__dark_gray800)

    override fun handStatusBarHeightAndNavigationBarHeight(statusBarHeight: Int, navigationBarHeight: Int) {
        // Top and bottom insets become padding so content stays clear of the system bars;
        // horizontal padding is forced to zero.
        binding.root.setPadding(0, statusBarHeight, 0, navigationBarHeight)
    }

    // Analytics parameters describing the currently shown asset item, empty if none is loaded.
    fun getAnalyticsParams(): Map<String, String?> =
        viewModel.state.value.assetItem
            ?.let {
                // The term is always a string, for example a period of 30 gives "30"; the other
                // values may be null, as the map type allows.
                mapOf(
                    "token" to it.subscribeCurrencyName,
                    "productType" to it.productTag,
                    "term" to it.period.toString(),
                )
            }.orEmpty()

    override fun observeData() {
        lifecycleScope.launch {
            // States without an asset item are dropped, so these views keep the last item shown.
            // An unchanged item is not drawn again: each drawing adds its tier rows.
            viewModel.state
                .mapNotNull { it.assetItem }
                .distinctUntilChanged()
                .collectLatest(::setAssetItem)
        }

        // Without distinctUntilChanged, every state emission that carries an item restarts the
        // icon collection, and collectLatest cancels the previous one.
        lifecycleScope.launch {
            viewModel.state
                .mapNotNull { it.assetItem }
                .collectLatest(::initEarnAssetBasic)
        }
        // This runs again on every state emission that carries an item, registering the rate arrow
        // click again each time.
        lifecycleScope.launch {
            viewModel.state
                .mapNotNull { it.assetItem }
                .collectLatest(::initEarnAssetYieldAndProgress)
        }

        // The auto-subscribe results come back as toasts (the loading and error views of
        // another version stand nowhere).
        lifecycleScope.launch { observeAutoSubscribeToasts() }
    }

    override fun setUpViews() {
        // The binding property is read once here and reused for every view below.
        val binding = binding
        with(binding) {
            toolbar.setupToolbar(
                ToolbarMode.BACK,
                getString(R.string.order_details),
                onNavigationClicked = { actionCallbacks() },
            )
        }

        binding.redeemButton.setOnClickListener(EarnAssetDetailsClickListener(this, 0))
        binding.subscribeButton.setOnClickListener(EarnAssetDetailsClickListener(this, 1))

        binding.autoSubscribeSwitch.setOnCheckedChangeListener { _, isChecked ->
            handleAutoSubscribeChanged(isChecked)
        }

        binding.autoBuy.setOnClickListener(EarnAssetDetailsClickListener(this, 3))
    }

    companion object {
        private const val Param_Order_ID = "ORDER_ID"
        private const val Param_Product_ID = "PRODUCT_ID"

        fun newInstance(
            productId: String,
            orderId: String? = null,
        ): EarnAssetDetailsFragment =
            EarnAssetDetailsFragment().apply {
                // The order id key is added only when an id is given, so newInstance("p1") yields
                // a bundle holding just PRODUCT_ID.
                arguments =
                    bundleOf(Param_Product_ID to productId).also { bundle ->
                        orderId?.also { bundle.putString(Param_Order_ID, it) }
                    }
            }
    }

    /** The header's currency icon, which the view model looks up for the item. */
    private suspend fun initEarnAssetBasic(assetItem: SpotEarnAssetItem) = observeTickerIcon()

    /** The rate arrow folds the rising-rate rows that setAssetItem fills. */
    private fun initEarnAssetYieldAndProgress(assetItem: SpotEarnAssetItem) =
        ViewUtils.onClick(binding.rateArrow, EarnAssetDetailsAction(this, 4))

    /** A change the state does not hold yet is sent; the switch set back to the state's value sends nothing. */
    private fun handleAutoSubscribeChanged(isChecked: Boolean) {
        if (isChecked != viewModel.state.value.autoSubscribe) viewModel.autoSubscribe(isChecked)
    }

    private suspend fun observeAutoSubscribeToasts() {
        // This block changes the switch and shows toasts, so it runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            viewModel.autoSubscribeToastFlow.collectLatest { enabled ->
                when (enabled) {
                    // No result: restore the switch to the current state
                    null -> {
                        // Setting isChecked fires the switch listener again, but the value now
                        // equals the state, so handleAutoSubscribeChanged sends no second request.
                        binding.autoSubscribeSwitch.isChecked =
                            viewModel.state.value.autoSubscribe
                    }
                    // True means auto-subscribe was turned on.
                    true -> {
                        PoloToast.show(
                            requireContext(),
                            getString(R.string.auto_subscribe_enabled),
                            iconId = R.drawable.design_ic_circled_success
                        )
                    }
                    else -> {
                        // False gets the cancelled message, with the same success icon as the
                        // enabled case.
                        PoloToast.show(
                            requireContext(),
                            getString(R.string.auto_subscribe_cancelled),
                            iconId = R.drawable.design_ic_circled_success
                        )
                    }
                }
            }
        }
    }

    private suspend fun observeTickerIcon() {
        // States without an icon are skipped, so the image view keeps its last icon instead of
        // being reloaded.
        viewModel.state
            .filter { it.tickerIcon != null }
            .map { it.tickerIcon }
            .collectLatest {
                if (it != null) {
                    // Glide shows the default currency icon until the load finishes, and the
                    // request is tied to the context's lifecycle.
                    Glide.with(requireContext())
                        .load(it)
                        .placeholder(R.drawable.design_svg_currency_default_icon)
                        .into(binding.tickerIcon)
                }
            }
    }
}
