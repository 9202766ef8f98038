/*
 * Shows the details of one currency, whose name arrives in the controller's arguments under
 * "currency_name". The view model loads the data, and two updater objects observe its loading
 * state and detail result. After inflateView sets the binding, initObservers starts a load only
 * when the requested currency differs from the one the view model already holds. onViewCreated
 * wires pull-to-refresh to reload, and attaches a click handler to each link or social view.
 * openUrl hands a URL to the system and shows a toast if launching fails.
 */
package com.obvator.poloniex.main.currencyInfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bluelinelabs.conductor.Controller
import com.velrivex.design.view.PoloToast
import com.velrivex.design.view.PullToRefreshLayout
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerCurrencyInfoDetailBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.currencyInfo.viewModel.CurrencyInfoDetailViewModel
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import javax.inject.Inject

class CurrencyInfoDetailController :
    BaseMvvmController<ControllerCurrencyInfoDetailBinding, CurrencyInfoDetailViewModel> {

    companion object {
        const val DEFAULT_STATE = 0
    }

    override val title: String
        get() = "Currency Info Detail Controller"

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        // The other methods here read binding, so they depend on this assignment having run first.
        binding = ControllerCurrencyInfoDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    // Keeps the content clear of the bottom area.
    override fun onResultDelivered(topAreaHeight: Int, bottomAreaHeight: Int) {
        // Only the bottom padding changes, and it is replaced rather than added to: a 120 px
        // bottom area gives exactly 120 px of bottom padding.
        binding.clMainContentContainer.setPadding(
            binding.clMainContentContainer.paddingLeft,
            binding.clMainContentContainer.paddingTop,
            binding.clMainContentContainer.paddingRight,
            bottomAreaHeight,
        )
    }

    init {
        // Conductor keeps the view and its binding while the controller is detached, instead of
        // destroying and re-inflating them.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    constructor() : super()

    /**
     * The key must match the one initObservers reads. The no-argument constructor leaves it out,
     * so the id falls back to "".
     */
    constructor(currencyName: String) : super(Bundle().apply { putString("currency_name", currencyName) })

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is only read on the first access of viewModel, so injection has to happen before
     * then.
     */
    private val viewModelLazy by viewModels<CurrencyInfoDetailViewModel> { viewModelFactory }

    override val viewModel: CurrencyInfoDetailViewModel
        get() = viewModelLazy

    override fun initObservers() {
        val currencyId = args.getString("currency_name") ?: ""
        // Re-running this with the same argument does not trigger a second load.
        if (viewModel.currencyId != currencyId) {
            viewModel.currencyId = currencyId
            viewModel.loadDetail()
        }
    }

    override fun initViews() {
        val state = viewModel.loadingState
        // The second argument picks which handler runs: 1 for a failed load, 0 for the detail
        // result.
        val stateUpdater = CurrencyInfoDetailUpdater(this, 1)
        state.observe(this) { stateUpdater.invoke(it) }
        viewModel.detailResult.observe(this, CurrencyInfoDetailUpdater(this, 0))
    }

    override fun onViewCreated(view: View) {
        binding.pullToRefreshLayout.setListener(object : PullToRefreshLayout.PullToRefreshListener {
            override fun onHeaderRefresh() {
                // A refresh reloads whatever currencyId the view model currently holds.
                viewModel.loadDetail()
            }
        })

        // Each view gets its own handler instance, and the integer from 0 to 8 tells that instance
        // which view it serves.
        binding.tvViewMore.setOnClickListener(CurrencyInfoClickHandler(this, 0))
        binding.tvOfficialLink.setOnClickListener(CurrencyInfoClickHandler(this, 1))
        binding.tvBlockchainExplorer.setOnClickListener(CurrencyInfoClickHandler(this, 2))
        binding.tvWhitePaper.setOnClickListener(CurrencyInfoClickHandler(this, 3))
        binding.tvGithub.setOnClickListener(CurrencyInfoClickHandler(this, 4))
        binding.ivTwitter.setOnClickListener(CurrencyInfoClickHandler(this, 5))
        binding.ivDiscord.setOnClickListener(CurrencyInfoClickHandler(this, 6))
        binding.ivTelegram.setOnClickListener(CurrencyInfoClickHandler(this, 7))
        binding.ivFacebook.setOnClickListener(CurrencyInfoClickHandler(this, 8))
    }

    fun openUrl(url: String) {
        try {
            // Any exception thrown while building or starting the intent ends in the toast below,
            // for example when no installed app can handle the URL.
            Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(url)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(this)
            }
        } catch (e: Exception) {
            PoloToast.show(
                binding.root.context,
                binding.root.context.getString(R.string.something_went_wrong_try_again),
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative
            )
        }
    }
}
