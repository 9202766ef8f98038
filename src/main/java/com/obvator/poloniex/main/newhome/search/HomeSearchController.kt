package com.obvator.poloniex.main.newhome.search

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.ViewModelProvider
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.utils.ViewUtils
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.server.ServerManager
import com.google.android.material.badge.BadgeDrawable
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ControllerHomeSearchBinding
import com.obvator.poloniex.di.viewModels
import com.obvator.poloniex.main.mvvmbase.BaseMvvmController
import javax.inject.Inject

/**
 * The home screen's top bar: profile, search, membership card, reward centre, scan and messages.
 * As the home list scrolls, slideOffset (0 to 1) blends the bar from transparent into topColor.
 */
class HomeSearchController : BaseMvvmController<ControllerHomeSearchBinding, HomeSearchViewModel>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var serverManager: ServerManager

    @Inject
    lateinit var navigationManager: NavigationManager

    override val viewModel: HomeSearchViewModel by viewModels { HomeSearchActionHandler(this, 1)() as ViewModelProvider.Factory }

    override val title: String
        get() = "Home Search Controller"

    var loggedIn = false
    var badgeDrawable: BadgeDrawable? = null
    var slideOffset = 0f
    var topColor = Color.WHITE
    var isInflated = false

    override fun inflateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = ControllerHomeSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        isInflated = true
        ViewUtils.onClick(binding.actionMessage) { HomeSearchActionHandler(this, 0)() }
        ViewUtils.onClick(binding.actionMe) { HomeSearchActionHandler(this, 2)() }
        ViewUtils.onClick(binding.searchBar) { HomeSearchActionHandler(this, 3)() }
        ViewUtils.onClick(binding.actionScan) { HomeSearchActionHandler(this, 4)() }
        ViewUtils.onClick(binding.actionCard) { HomeSearchActionHandler(this, 5)() }
        ViewUtils.onClick(binding.actionReward) { HomeSearchActionHandler(this, 6)() }
        updateBackgroundColor()
        applyThemeIcons()
    }

    override fun initObservers() {
        viewModel.isSignedIn.observe(this, HomeSearchValueHandler(this, 0)::invoke)
        viewModel.messageUnread.observe(this, HomeSearchValueHandler(this, 1)::invoke)
        viewModel.showIco.observe(this) { binding.actionCard.visibility = if (it) View.VISIBLE else View.GONE }
    }

    /**
     * The bar is transparent at the top of the list and fully topColor once slideOffset reaches 1.
     */
    fun updateBackgroundColor() {
        binding.root.setBackgroundColor(ColorUtils.setAlphaComponent(topColor, (slideOffset * 255).toInt()))
    }

    /**
     * The bar stands above the list, on the page's background, so its icons and word take the
     * theme's text colour at any scroll.
     */
    fun applyThemeIcons() {
        val tint = getThemeColor(R.attr.design_text900, context, R.color.design_GRY900)
        listOf(binding.actionMe, binding.actionCard, binding.actionReward, binding.actionScan, binding.actionMessage)
            .forEach { it.setColorFilter(tint) }
        binding.searchBar.setTextColor(tint)
    }
}
